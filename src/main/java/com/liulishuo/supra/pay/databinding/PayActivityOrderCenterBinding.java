/*
 * Gathers a ProgressLoadingView, a RecyclerView and a TitleView from a ConstraintLayout root into
 * one object. bind looks up each by id in turn and throws NullPointerException with the resource
 * name of the first one that is missing. Otherwise it builds the binding through the private
 * constructor.
 */
package com.liulishuo.supra.pay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.pay.R;
import com.liulishuo.supra.ui.widget.ProgressLoadingView;
import com.liulishuo.supra.ui.widget.TitleView;

public final class PayActivityOrderCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ProgressLoadingView cvLoading;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TitleView titleView;

  private PayActivityOrderCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressLoadingView cvLoading, @NonNull RecyclerView listView,
      @NonNull TitleView titleView) {
    this.root = rootView;
    this.cvLoading = cvLoading;
    this.listView = listView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayActivityOrderCenterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cv_loading;
      ProgressLoadingView cvLoading = rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view under tv_title must be a TitleView; the generic findViewById cast throws
      // ClassCastException for any other class.
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new PayActivityOrderCenterBinding((ConstraintLayout) rootView, cvLoading, listView, titleView);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
