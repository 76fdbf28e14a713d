/*
 * Exposes the close button, title, a plain view under v_line1 and the web view of a
 * ConstraintLayout-rooted screen as typed fields. bind looks up the four children in order and
 * throws, naming the first absent id. Otherwise it casts the root and builds the binding.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.liulishuo.supra.web.compat.android.AndroidWebView;

public final class BarFragmentComplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * close holds iv_close and webView holds wv_android; the other two fields keep their id-based
   * names.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final AndroidWebView webView;

  private BarFragmentComplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle, @NonNull View vLine1,
      @NonNull AndroidWebView wvAndroid) {
    this.rootView = rootView;
    this.close = ivClose;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.webView = wvAndroid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      // No cast here, so any View subclass with this id satisfies the check.
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.wv_android;
      AndroidWebView wvAndroid = (AndroidWebView) rootView.findViewById(id);
      if (wvAndroid == null) {
        break missingId;
      }

      return new BarFragmentComplainBinding((ConstraintLayout) rootView, ivClose, tvTitle, vLine1, wvAndroid);
    }
    // Reached only through a break, with id set to the id for which findViewById returned null.
    // For example, it is v_line1 when the first two children exist but v_line1 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
