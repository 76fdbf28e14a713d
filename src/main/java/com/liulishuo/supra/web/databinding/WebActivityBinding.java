/*
 * View binding for a layout that is a single WebViewFrame, exposed both as root and as
 * webViewFrame.
 */
package com.liulishuo.supra.web.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.web.widget.WebViewFrame;

/**
 * Binds web_activity, whose root is the web view frame itself.
 */
public final class WebActivityBinding implements ViewBinding {
  @NonNull
  private final WebViewFrame rootView;

  @NonNull
  public final WebViewFrame webViewFrame;

  private WebActivityBinding(@NonNull WebViewFrame rootView, @NonNull WebViewFrame webViewFrame) {
    this.rootView = rootView;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public WebViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityBinding bind(@NonNull View rootView) {
    // No lookup is done. The cast throws ClassCastException if the view is not a WebViewFrame, and
    // the same object fills both fields.
    WebViewFrame webViewFrame = (WebViewFrame) rootView;
    return new WebActivityBinding(webViewFrame, webViewFrame);
  }
}
