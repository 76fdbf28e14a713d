package com.liulishuo.supra.profile.binding;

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

/**
 * Views of one profile item layout whose root is a FrameLayout. Instances come only from bind, so
 * every field is non-null.
 */
public final class ProfileItemBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SafeLottieAnimationView avLight;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GrayImageView icon;

  @NonNull
  public final ImageView lightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView acquireDateText;

  @NonNull
  public final TextView conditionText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  private ProfileItemBinding(@NonNull FrameLayout rootView,
                             @NonNull SafeLottieAnimationView avLight,
                             @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout container,
                             @NonNull GrayImageView icon, @NonNull ImageView lightIcon,
                             @NonNull View divider, @NonNull ProgressBar progressBar,
                             @NonNull TextView acquireDateText, @NonNull TextView conditionText,
                             @NonNull TextView confirmText, @NonNull TextView descriptionText,
                             @NonNull TextView labelText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avLight = avLight;
    this.contentLayout = contentLayout;
    this.container = container;
    this.icon = icon;
    this.lightIcon = lightIcon;
    this.divider = divider;
    this.progressBar = progressBar;
    this.acquireDateText = acquireDateText;
    this.conditionText = conditionText;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * All twelve child ids must exist under rootView. The first one missing stops the lookup and
   * raises NullPointerException naming it.
   */
  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so when a lookup fails and breaks out, id still
    // holds the missing view's id for the message below.
    missingId: {
      id = R.id.av_light;
      SafeLottieAnimationView avLight = rootView.findViewById(id);
      if (avLight == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root doubles as container. The cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_icon;
      GrayImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView lightIcon = rootView.findViewById(id);
      if (lightIcon == null) {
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
      TextView acquireDateText = rootView.findViewById(id);
      if (acquireDateText == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView conditionText = rootView.findViewById(id);
      if (conditionText == null) {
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
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileItemBinding((FrameLayout) rootView, avLight, contentLayout, container, icon,
          lightIcon, divider, progressBar, acquireDateText, conditionText, confirmText,
          descriptionText, labelText, titleText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the error names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
