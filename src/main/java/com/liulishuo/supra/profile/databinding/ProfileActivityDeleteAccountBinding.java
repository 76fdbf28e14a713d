/*
 * Holds a TextView and a TitleView found under a ConstraintLayout root. bind looks up iv_content
 * and then tv_title, and throws NullPointerException naming the first one that is missing. When
 * both are present, it casts the root and builds the binding through the private constructor.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.TitleView;

public final class ProfileActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TitleView titleView;

  private ProfileActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentText,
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
  public static ProfileActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_content;
      // The view under iv_content must be a TextView, because findViewById's generic result is
      // cast to the declared type on assignment.
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ProfileActivityDeleteAccountBinding((ConstraintLayout) rootView, contentText, titleView);
    }
    // Reached only by a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
