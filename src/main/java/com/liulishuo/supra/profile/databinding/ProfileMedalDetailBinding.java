/*
 * Holds typed references to the views of a medal-detail layout whose root is a FrameLayout. The
 * static bind method looks up each child by resource ID under the given root. It stops at the
 * first view it cannot find and throws; otherwise it passes every reference to the private
 * constructor, and getRoot then returns that same root. Nothing here inflates a layout, so the
 * caller must supply a view tree that is already inflated.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.GrayImageView;
import com.liulishuo.supra.ui.widget.SafeLottieAnimationView;

public final class ProfileMedalDetailBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafeLottieAnimationView avLight;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Bound from the view with ID iv_icon; several fields here have names that differ from their
   * IDs.
   */
  @NonNull
  public final GrayImageView icon;

  @NonNull
  public final ImageView ivLight;

  /**
   * Bound from the view with ID line and typed as a plain View, so any view class satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAcquireDate;

  @NonNull
  public final TextView tvCondition;

  /**
   * confirmText, descriptionText and titleText come from the IDs tv_confirm, tv_description and
   * tv_title.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView titleText;

  private ProfileMedalDetailBinding(@NonNull FrameLayout rootView,
                             @NonNull SafeLottieAnimationView avLight,
                             @NonNull ConstraintLayout clContent, @NonNull FrameLayout container,
                             @NonNull GrayImageView icon, @NonNull ImageView ivLight,
                             @NonNull View divider, @NonNull ProgressBar progressBar,
                             @NonNull TextView tvAcquireDate, @NonNull TextView tvCondition,
                             @NonNull TextView confirmText, @NonNull TextView descriptionText,
                             @NonNull TextView tvLabel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avLight = avLight;
    this.clContent = clContent;
    this.container = container;
    this.icon = icon;
    this.ivLight = ivLight;
    this.divider = divider;
    this.progressBar = progressBar;
    this.tvAcquireDate = tvAcquireDate;
    this.tvCondition = tvCondition;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
    this.tvLabel = tvLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMedalDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the ID of the missing view,
    // which the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skips the constructor call and falls
    // through to the throw below.
    missingId: {
      id = R.id.av_light;
      SafeLottieAnimationView avLight = rootView.findViewById(id);
      if (avLight == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout fails here
      // with a ClassCastException before the remaining IDs are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_icon;
      GrayImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_acquire_date;
      TextView tvAcquireDate = rootView.findViewById(id);
      if (tvAcquireDate == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileMedalDetailBinding((FrameLayout) rootView, avLight, clContent, container, icon,
          ivLight, divider, progressBar, tvAcquireDate, tvCondition, confirmText,
          descriptionText, tvLabel, titleText);
    }
    // Turns the numeric ID into its full resource name in Android's package:type/entry form, so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers catching that type also catch a layout whose
    // IDs do not match these fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
