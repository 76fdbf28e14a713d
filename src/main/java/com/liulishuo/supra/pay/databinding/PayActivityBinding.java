/*
 * Collects eleven child views of a ConstraintLayout-rooted screen into final public fields: two
 * RadioButtons with their LinearLayout rows, a loading view, an icon, a FrameLayout, a
 * ProgressBar, two TextViews and a divider. Callers reach these through the fields without
 * repeated lookups. bind is the only way to build an instance. It searches the given root for each
 * id in a fixed order and stops at the first one that is not found, throwing NullPointerException
 * that names it. Otherwise it passes every view to the private constructor. getRoot returns the
 * same view that was passed to bind, typed as ConstraintLayout.
 */
package com.liulishuo.supra.pay.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.pay.R;
import com.liulishuo.supra.ui.widget.PartialLoadingView;

public final class PayActivityBinding implements ViewBinding {
  /**
   * root is private and reached only through getRoot, which narrows ViewBinding's View return type
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RadioButton alipayButton;

  @NonNull
  public final RadioButton wechatButton;

  @NonNull
  public final PartialLoadingView cvLoading;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout wechatLayout;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  /**
   * divider is typed only as View, so a view of any class under v_line satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private PayActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton alipayButton,
      @NonNull RadioButton wechatButton, @NonNull PartialLoadingView cvLoading,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout alipayLayout,
      @NonNull LinearLayout wechatLayout, @NonNull FrameLayout payLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView confirmText, @NonNull TextView titleText,
      @NonNull View divider) {
    this.root = rootView;
    this.alipayButton = alipayButton;
    this.wechatButton = wechatButton;
    this.cvLoading = cvLoading;
    this.closeIcon = closeIcon;
    this.alipayLayout = alipayLayout;
    this.wechatLayout = wechatLayout;
    this.payLayout = payLayout;
    this.progressBar = progressBar;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw below.
    // Because id is set before each lookup, it always names the view that failed. For example, if
    // cb_alipay is found but cb_wechat is not, id is R.id.cb_wechat when the block is left.
    missingId: {
      id = R.id.cb_alipay;
      // findViewById is generic, so assigning its result to RadioButton inserts a cast. A view
      // with this id but another class throws ClassCastException here instead of breaking out.
      RadioButton alipayButton = rootView.findViewById(id);
      if (alipayButton == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      RadioButton wechatButton = rootView.findViewById(id);
      if (wechatButton == null) {
        break missingId;
      }

      id = R.id.cv_loading;
      PartialLoadingView cvLoading = rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayout alipayLayout = rootView.findViewById(id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout wechatLayout = rootView.findViewById(id);
      if (wechatLayout == null) {
        break missingId;
      }

      id = R.id.payLayout;
      FrameLayout payLayout = rootView.findViewById(id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new PayActivityBinding((ConstraintLayout) rootView, alipayButton, wechatButton,
          cvLoading, closeIcon, alipayLayout, wechatLayout, payLayout, progressBar, confirmText,
          titleText, divider);
    }
    // getResourceName turns the int id into its package:type/entry name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
