/*
 * Collects eight views of the bar_view_game_start layout (a frame, an image, a progress bar and
 * five text views) into one holder with public final fields. inflate attaches the layout's
 * children directly to the given parent and returns bind(parent), so the parent serves as root.
 * bind looks up each id in a fixed order, stops at the first null result and turns that id into a
 * resource name for the exception message. Only when all eight are found is the private
 * constructor called.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

import java.util.Objects;

public final class GameStartBinding implements ViewBinding {
  /**
   * Root as given to bind; after inflate this is the caller's parent, so getRoot returns that same
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivReloading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvGameTips;

  @NonNull
  public final TextView tvLoadTips;

  @NonNull
  public final TextView tvSecond;

  private GameStartBinding(@NonNull View rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivReloading, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvCountDown, @NonNull TextView tvFirst, @NonNull TextView tvGameTips,
      @NonNull TextView tvLoadTips, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivReloading = ivReloading;
    this.pbProgress = pbProgress;
    this.tvCountDown = tvCountDown;
    this.tvFirst = tvFirst;
    this.tvGameTips = tvGameTips;
    this.tvLoadTips = tvLoadTips;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, which is why bind searches parent rather than a
    // separately returned view.
    inflater.inflate(R.layout.bar_view_game_start, parent);
    return bind(parent);
  }

  @NonNull
  public static GameStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order; if both tv_first and tv_second are missing, only tv_first is
    // reported because the block is left at the first null.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_reloading;
      ImageView ivReloading = rootView.findViewById(id);
      if (ivReloading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = rootView.findViewById(id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_game_tips;
      TextView tvGameTips = rootView.findViewById(id);
      if (tvGameTips == null) {
        break missingId;
      }

      id = R.id.tv_load_tips;
      TextView tvLoadTips = rootView.findViewById(id);
      if (tvLoadTips == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      return new GameStartBinding(rootView, flContent, ivReloading, pbProgress, tvCountDown, tvFirst,
          tvGameTips, tvLoadTips, tvSecond);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
