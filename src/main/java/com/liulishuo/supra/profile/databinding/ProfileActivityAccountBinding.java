/*
 * Gathers nine child views of a ConstraintLayout root into final fields: one ForwardView, seven
 * TextViews and one TitleView. bind is the only way to create an instance because the constructor
 * is private. It looks up the ids one at a time, leaves its labelled block on the first null, and
 * turns that id into a resource name for a NullPointerException message. getRoot then returns the
 * root, cast to ConstraintLayout only after every lookup has succeeded.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.ForwardView;
import com.liulishuo.supra.ui.widget.TitleView;

public final class ProfileActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ForwardView deleteAccountView;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView idText;

  /**
   * tvLastSign and tvLastSignLog are separate views found under two distinct ids, tv_last_sign and
   * tv_last_sign_log.
   */
  @NonNull
  public final TextView tvLastSign;

  @NonNull
  public final TextView tvLastSignLog;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView mobilePhoneText;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView userLoginText;

  /**
   * Private, so every instance comes from bind and every field is known to be non-null once it is
   * built.
   */
  private ProfileActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ForwardView deleteAccountView, @NonNull TextView copyText, @NonNull TextView idText,
      @NonNull TextView tvLastSign, @NonNull TextView tvLastSignLog,
      @NonNull TextView mobileText, @NonNull TextView mobilePhoneText,
      @NonNull TitleView titleView, @NonNull TextView userLoginText) {
    this.root = rootView;
    this.deleteAccountView = deleteAccountView;
    this.copyText = copyText;
    this.idText = idText;
    this.tvLastSign = tvLastSign;
    this.tvLastSignLog = tvLastSignLog;
    this.mobileText = mobileText;
    this.mobilePhoneText = mobilePhoneText;
    this.titleView = titleView;
    this.userLoginText = userLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileActivityAccountBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fv_delete_account;
      ForwardView deleteAccountView = rootView.findViewById(id);
      if (deleteAccountView == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copyText = rootView.findViewById(id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idText = rootView.findViewById(id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_last_sign;
      TextView tvLastSign = rootView.findViewById(id);
      if (tvLastSign == null) {
        break missingId;
      }

      id = R.id.tv_last_sign_log;
      TextView tvLastSignLog = rootView.findViewById(id);
      if (tvLastSignLog == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_phone;
      TextView mobilePhoneText = rootView.findViewById(id);
      if (mobilePhoneText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must be a TitleView in this layout. A plain TextView under that id fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_user_login;
      TextView userLoginText = rootView.findViewById(id);
      if (userLoginText == null) {
        break missingId;
      }

      // The root cast sits here, after all nine lookups, so a wrong root class is only detected
      // once every child has been found.
      return new ProfileActivityAccountBinding((ConstraintLayout) rootView, deleteAccountView, copyText,
          idText, tvLastSign, tvLastSignLog, mobileText, mobilePhoneText, titleView,
          userLoginText);
    }
    // id holds the last id assigned before the break, which is the one whose findViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
