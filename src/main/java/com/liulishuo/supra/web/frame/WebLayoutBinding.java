/*
 * View binding for the web frame's content. inflate adds the layout's children to the given parent
 * and then binds from that parent, so the parent acts as root. bind finds the loading panel,
 * navigation bar, progress bar, confirm text and Android web view by id and fails on the first one
 * missing.
 */
package com.liulishuo.supra.web.frame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.widget.NavigationBar;
import com.liulishuo.supra.web.R;
import com.liulishuo.supra.web.compat.android.AndroidWebView;

/**
 * Binds web_layout, a merge layout inflated into its parent (WebViewFrame), which is the root.
 */
public final class WebLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final NavigationBar navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AndroidWebView wvAndroid;

  private WebLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout clLoading,
      @NonNull NavigationBar navigationBar, @NonNull ProgressBar progressBar,
      @NonNull TextView tvConfirm, @NonNull AndroidWebView wvAndroid) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.tvConfirm = tvConfirm;
    this.wvAndroid = wvAndroid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is attached straight into parent and has no root of its own, so bind searches
    // parent's tree and the returned binding's root is parent.
    inflater.inflate(R.layout.web_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WebLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failed lookup breaks out with id still holding the
    // missing view's id.
    int id;
    missingId: {
      id = R.id.cl_loading;
      ConstraintLayout clLoading = rootView.findViewById(id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wv_android;
      AndroidWebView wvAndroid = rootView.findViewById(id);
      if (wvAndroid == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, since the root may be any parent view.
      return new WebLayoutBinding(rootView, clLoading, navigationBar, progressBar, tvConfirm,
          wvAndroid);
    }
    // The error names the missing view by its resource name rather than its number;
    // getResourceName itself throws if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
