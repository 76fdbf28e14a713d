/*
 * Maps the five required children of a ConstraintLayout-rooted notice view to typed fields. bind
 * is the only factory and expects an already inflated tree. It checks iv_close, iv_notice_icon,
 * tv_notice, tv_title and v_line1 in that order and throws, naming the first one not found.
 * Otherwise it hands all five to the private constructor.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;


public final class BarFragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from iv_close; likewise, notice holds tv_notice.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView ivNoticeIcon;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  /**
   * The two AppCompatImageView parameters, and likewise the two TextView parameters, could be
   * swapped without a compile error, so bind must keep passing them in this order.
   */
  private BarFragmentNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivNoticeIcon, @NonNull TextView tvNotice,
      @NonNull TextView tvTitle, @NonNull View vLine1) {
    this.rootView = rootView;
    this.close = ivClose;
    this.ivNoticeIcon = ivNoticeIcon;
    this.notice = tvNotice;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      AppCompatImageView ivNoticeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      // If iv_close and iv_notice_icon are found but this lookup returns null, id stays at
      // tv_notice and the exception names it. Later ids are not checked.
      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      return new BarFragmentNoticeBinding((ConstraintLayout) rootView, ivClose, ivNoticeIcon, tvNotice,
          tvTitle, vLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
