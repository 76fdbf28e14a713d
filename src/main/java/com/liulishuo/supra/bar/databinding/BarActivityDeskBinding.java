/*
 * Holds typed references to the views of an already inflated activity layout with a
 * ConstraintLayout root: a ProgressLoadingView, a FrameLayout content container and a TitleView.
 * bind() looks up cv_loading, fl_content and tv_title in that order and throws
 * NullPointerException naming the first id not found. There is no inflate(), so callers must
 * supply the root.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.liulishuo.supra.ui.widget.ProgressLoadingView;
import com.liulishuo.supra.ui.widget.TitleView;

public final class BarActivityDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressLoadingView cvLoading;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TitleView tvTitle;

  private BarActivityDeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressLoadingView cvLoading, @NonNull FrameLayout flContent,
      @NonNull TitleView tvTitle) {
    this.rootView = rootView;
    this.cvLoading = cvLoading;
    this.flContent = flContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarActivityDeskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps past the constructor call with id set to the missing view's id.
    missingId: {
      id = R.id.cv_loading;
      ProgressLoadingView cvLoading = rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // only after all three lookups succeed.
      return new BarActivityDeskBinding((ConstraintLayout) rootView, cvLoading, flContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
