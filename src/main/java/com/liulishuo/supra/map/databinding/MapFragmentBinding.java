/*
 * Binds the map fragment's layout: bind finds a SafeLottieAnimationView and an AndroidWebView
 * under a ConstraintLayout root and returns them together. Otherwise it throws a
 * NullPointerException naming whichever ID is missing, with av_loading checked first.
 */
package com.liulishuo.supra.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.map.R;
import com.liulishuo.supra.ui.widget.SafeLottieAnimationView;
import com.liulishuo.supra.web.compat.android.AndroidWebView;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeLottieAnimationView avLoading;

  @NonNull
  public final AndroidWebView wvAndroid;

  private MapFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeLottieAnimationView avLoading, @NonNull AndroidWebView wvAndroid) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.wvAndroid = wvAndroid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.av_loading;
      SafeLottieAnimationView avLoading = (SafeLottieAnimationView) rootView.findViewById(id);
      if (avLoading == null) {
        break missingId;
      }

      id = R.id.wv_android;
      AndroidWebView wvAndroid = (AndroidWebView) rootView.findViewById(id);
      if (wvAndroid == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new MapFragmentBinding((ConstraintLayout) rootView, avLoading, wvAndroid);
    }
    // getResourceName turns the integer ID into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
