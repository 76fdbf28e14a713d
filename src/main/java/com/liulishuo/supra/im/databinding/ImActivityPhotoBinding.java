/*
 * Wraps a layout whose only view is a PhotoView root; bind rejects a null view, then exposes the
 * same object both as the root and as photoView.
 */
package com.liulishuo.supra.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

public final class ImActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private ImActivityPhotoBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityPhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root itself is the photo view, so photoView and getRoot refer
    // to one object.
    PhotoView photoView = (PhotoView) rootView;

    return new ImActivityPhotoBinding((PhotoView) rootView, photoView);
  }
}
