/*
 * Holds a TextView and a TitleView found under a ConstraintLayout root. bind searches for
 * iv_content and then tv_title. It throws NullPointerException naming the first one that is
 * missing, and otherwise casts the root and builds the binding through the private constructor.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.TitleView;

public final class ProfileActivityComplaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TitleView titleView;

  private ProfileActivityComplaintBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
      @NonNull TitleView titleView) {
    this.root = rootView;
    this.contentText = contentText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileActivityComplaintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_content;
      // The iv_content id is bound as a TextView, so the view under that id must be a TextView or
      // a subclass, or this assignment throws ClassCastException.
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ProfileActivityComplaintBinding((ConstraintLayout) rootView, contentText, titleView);
    }
    // id is still the id of the failed lookup; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
