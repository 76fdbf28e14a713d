/*
 * Holds typed references to the loading indicator and the channel list of a layout whose root is a
 * FrameLayout. Only bind is offered, so the caller supplies an already inflated tree. bind fetches
 * both children, throws naming the first id not found, and casts the root to FrameLayout.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.liulishuo.supra.ui.widget.ProgressLoadingView;

public final class BarFragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressLoadingView cvLoading;

  /**
   * Filled from the rv_channels id; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView channels;

  private BarFragmentChannelListBinding(@NonNull FrameLayout rootView, @NonNull ProgressLoadingView cvLoading,
      @NonNull RecyclerView rvChannels) {
    this.rootView = rootView;
    this.cvLoading = cvLoading;
    this.channels = rvChannels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentChannelListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last searched for, so on a break it names the missing child.
    // cv_loading is checked before rv_channels, so if both are missing, cv_loading is the one
    // reported.
    missingId: {
      id = R.id.cv_loading;
      ProgressLoadingView cvLoading = (ProgressLoadingView) rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      RecyclerView rvChannels = (RecyclerView) rootView.findViewById(id);
      if (rvChannels == null) {
        break missingId;
      }

      return new BarFragmentChannelListBinding((FrameLayout) rootView, cvLoading, rvChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
