/*
 * Binds the about screen's layout, a ConstraintLayout root with six required children, to typed
 * fields. The caller inflates the layout and passes its root to bind(). bind() looks up each child
 * by id in a fixed order and either returns a binding holding all of them or throws
 * NullPointerException naming the first id it could not find. getRoot() hands back that same root.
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

public final class ProfileActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView appText;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so bind() is the only way to get an instance, and every final field is set exactly
   * once here.
   */
  private ProfileActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView appText, @NonNull TextView copyrightText, @NonNull TitleView titleView,
      @NonNull TextView agreementText, @NonNull TextView versionText) {
    this.root = rootView;
    this.iconImage = iconImage;
    this.appText = appText;
    this.copyrightText = copyrightText;
    this.titleView = titleView;
    this.agreementText = agreementText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The lookup order is iv_icon, tv_app, tv_copy_right, tv_title, tv_user_agreement,
   * tv_version_name. If both tv_app and tv_version_name are absent, only tv_app is reported, since
   * the search stops at the first miss.
   */
  @NonNull
  public static ProfileActivityAboutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // iv_icon must be an ImageView or a subclass; a view of another class under this id throws
      // ClassCastException, not the missing-view error.
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView appText = rootView.findViewById(id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.tv_copy_right;
      TextView copyrightText = rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must resolve to a TitleView; a plain TextView under this id throws
      // ClassCastException.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView agreementText = rootView.findViewById(id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      // The root type is checked only at this cast, after all six children are found.
      return new ProfileActivityAboutBinding((ConstraintLayout) rootView, iconImage, appText, copyrightText,
          titleView, agreementText, versionText);
    }
    // Reached only through a break, so id holds the last id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // If only the version text is missing, for example, the message ends in "id/tv_version_name".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
