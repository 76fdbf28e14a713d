/*
 * Binds an existing view tree whose root is a ConstraintLayout to its image view and two text
 * views. There is no inflate here, so callers pass bind a tree they built themselves; bind
 * resolves the three ids in order and throws on the first missing one.
 */
package com.liulishuo.supra.bar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

public final class HallClosedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot can return it without a cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHallClosed;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHallClosed;

  private HallClosedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHallClosed,
      @NonNull TextView tvBack, @NonNull TextView tvHallClosed) {
    this.rootView = rootView;
    this.ivHallClosed = ivHallClosed;
    this.tvBack = tvBack;
    this.tvHallClosed = tvHallClosed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallClosedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_hall_closed;
      ImageView ivHallClosed = rootView.findViewById(id);
      if (ivHallClosed == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_hall_closed;
      TextView tvHallClosed = rootView.findViewById(id);
      if (tvHallClosed == null) {
        break missingId;
      }

      // The cast is done only after all three lookups succeed; a root that is not a
      // ConstraintLayout passes the checks and then fails here with ClassCastException.
      return new HallClosedBinding((ConstraintLayout) rootView, ivHallClosed, tvBack, tvHallClosed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
