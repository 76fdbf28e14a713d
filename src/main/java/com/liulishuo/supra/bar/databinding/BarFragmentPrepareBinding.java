/*
 * Binds a ConstraintLayout-rooted tree to typed fields for two images, a player list and five text
 * views. bind, the only factory, looks up each child by id in declaration order. It either throws
 * on the first absent child or builds the binding, casting the root only after every child is
 * found.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;


public final class BarFragmentPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  /**
   * ivTips holds iv_tips while tipsText holds tv_tips. The two ids share the tips stem but point
   * to different views of different types.
   */
  @NonNull
  public final ImageView ivTips;

  /**
   * Several fields drop the id prefix: players holds rv_players, coins holds tv_coins, index holds
   * tv_index and start holds tv_start, while tvPrepareCount keeps its id-based name.
   */
  @NonNull
  public final RecyclerView players;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView tvPrepareCount;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView tipsText;

  /**
   * Five parameters share the TextView type, so a reordered argument list would still compile.
   * bind passes them in the order its lookups run.
   */
  private BarFragmentPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivTips, @NonNull RecyclerView rvPlayers, @NonNull TextView tvCoins,
      @NonNull TextView tvIndex, @NonNull TextView tvPrepareCount, @NonNull TextView tvStart,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivTips = ivTips;
    this.players = rvPlayers;
    this.coins = tvCoins;
    this.index = tvIndex;
    this.tvPrepareCount = tvPrepareCount;
    this.start = tvStart;
    this.tipsText = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentPrepareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = (ImageView) rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.rv_players;
      RecyclerView rvPlayers = (RecyclerView) rootView.findViewById(id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = (TextView) rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_prepare_count;
      TextView tvPrepareCount = (TextView) rootView.findViewById(id);
      if (tvPrepareCount == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new BarFragmentPrepareBinding((ConstraintLayout) rootView, ivBanner, ivTips, rvPlayers,
          tvCoins, tvIndex, tvPrepareCount, tvStart, tvTips);
    }
    // id is left at the failed lookup, for instance R.id.tv_start when the first six children
    // exist. The message then reads "Missing required view with ID: " followed by that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
