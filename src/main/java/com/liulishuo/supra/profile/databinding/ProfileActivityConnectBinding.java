/*
 * Holds two TextViews, an ImageView and a TitleView found under a ConstraintLayout root. bind
 * looks them up in a fixed order and stops at the first null, throwing NullPointerException with
 * that id's resource name. When all four are found, it casts the root and passes everything to the
 * private constructor. Callers then use the public fields and getRoot.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.TitleView;

public final class ProfileActivityConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TitleView titleView;

  private ProfileActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull ImageView copyImage, @NonNull TextView emailText, @NonNull TitleView titleView) {
    this.root = rootView;
    this.contentText = contentText;
    this.copyImage = copyImage;
    this.emailText = emailText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileActivityConnectBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      // tv_copy is bound as an ImageView here, so this layout must place an ImageView or a
      // subclass under that id. Any other class throws ClassCastException at this assignment.
      ImageView copyImage = rootView.findViewById(id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only at this point, after all four children were found.
      return new ProfileActivityConnectBinding((ConstraintLayout) rootView, contentText, copyImage, emailText,
          titleView);
    }
    // Because id is reassigned before each search, it names the exact view that was absent. For
    // example, if tv_email is missing, id is R.id.tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
