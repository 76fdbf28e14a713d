/*
 * Holds thirteen views of a card layout whose root is a ConstraintLayout: an AvatarLevelView, a
 * MultiIconView, image views, a linear layout and several text views. Only bind is offered, taking
 * a tree already built by the caller. It resolves each id in a fixed order and throws a
 * NullPointerException naming the first missing id; otherwise it casts the root and calls the
 * private constructor. Several public fields carry names that differ from the layout ids and
 * constructor parameters, so the id-to-field mapping has to be read from the constructor.
 */
package com.liulishuo.supra.bar.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.bar.widget.MultiIconView;
import com.liulishuo.supra.ui.widget.AvatarLevelView;

public final class MineCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id alv_mine_avatar, not from an id matching this field name.
   */
  @NonNull
  public final AvatarLevelView avatarLevelView;

  /**
   * Set from the view with id cv_popularity.
   */
  @NonNull
  public final MultiIconView popularityIconView;

  @NonNull
  public final ImageView ivHallBg;

  @NonNull
  public final ImageView ivHallStatus;

  @NonNull
  public final ImageView ivMineProfileBg;

  @NonNull
  public final LinearLayout llPopularity;

  @NonNull
  public final TextView tvCoins;

  /**
   * Set from tv_hall_desc.
   */
  @NonNull
  public final TextView tvHallDescription;

  @NonNull
  public final TextView tvHallName;

  /**
   * Set from tv_mine_chat_duration.
   */
  @NonNull
  public final TextView tvDuration;

  /**
   * Set from tv_mine_name.
   */
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvPopularity;

  /**
   * Declared as AppCompatTextView, so the view at tv_popularity_unit must be that class or a
   * subclass; a plain TextView there fails with ClassCastException during bind.
   */
  @NonNull
  public final AppCompatTextView tvPopularityUnit;

  /**
   * Parameters keep the layout-id names while fields use other names. When adding a view, the
   * parameter list, the assignments below and the call in bind must stay in the same order, since
   * arguments of the same type can be swapped without any error.
   */
  private MineCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarLevelView alvMineAvatar, @NonNull MultiIconView cvPopularity,
      @NonNull ImageView ivHallBg, @NonNull ImageView ivHallStatus,
      @NonNull ImageView ivMineProfileBg, @NonNull LinearLayout llPopularity,
      @NonNull TextView tvCoins, @NonNull TextView tvHallDesc, @NonNull TextView tvHallName,
      @NonNull TextView tvMineChatDuration, @NonNull TextView tvMineName,
      @NonNull TextView tvPopularity, @NonNull AppCompatTextView tvPopularityUnit) {
    this.rootView = rootView;
    this.avatarLevelView = alvMineAvatar;
    this.popularityIconView = cvPopularity;
    this.ivHallBg = ivHallBg;
    this.ivHallStatus = ivHallStatus;
    this.ivMineProfileBg = ivMineProfileBg;
    this.llPopularity = llPopularity;
    this.tvCoins = tvCoins;
    this.tvHallDescription = tvHallDesc;
    this.tvHallName = tvHallName;
    this.tvDuration = tvMineChatDuration;
    this.tvUserName = tvMineName;
    this.tvPopularity = tvPopularity;
    this.tvPopularityUnit = tvPopularityUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Thirteen lookups in declaration order; if tv_coins and tv_mine_name are both missing, the
    // exception names tv_coins because it is checked first.
    missingId: {
      id = R.id.alv_mine_avatar;
      AvatarLevelView alvMineAvatar = rootView.findViewById(id);
      if (alvMineAvatar == null) {
        break missingId;
      }

      id = R.id.cv_popularity;
      MultiIconView cvPopularity = rootView.findViewById(id);
      if (cvPopularity == null) {
        break missingId;
      }

      id = R.id.iv_hall_bg;
      ImageView ivHallBg = rootView.findViewById(id);
      if (ivHallBg == null) {
        break missingId;
      }

      id = R.id.iv_hall_status;
      ImageView ivHallStatus = rootView.findViewById(id);
      if (ivHallStatus == null) {
        break missingId;
      }

      id = R.id.iv_mine_profile_bg;
      ImageView ivMineProfileBg = rootView.findViewById(id);
      if (ivMineProfileBg == null) {
        break missingId;
      }

      id = R.id.ll_popularity;
      LinearLayout llPopularity = rootView.findViewById(id);
      if (llPopularity == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_hall_desc;
      TextView tvHallDesc = rootView.findViewById(id);
      if (tvHallDesc == null) {
        break missingId;
      }

      id = R.id.tv_hall_name;
      TextView tvHallName = rootView.findViewById(id);
      if (tvHallName == null) {
        break missingId;
      }

      id = R.id.tv_mine_chat_duration;
      TextView tvMineChatDuration = rootView.findViewById(id);
      if (tvMineChatDuration == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = rootView.findViewById(id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_popularity_unit;
      AppCompatTextView tvPopularityUnit = rootView.findViewById(id);
      if (tvPopularityUnit == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // ConstraintLayout is reported as ClassCastException rather than as a missing view.
      return new MineCardBinding((ConstraintLayout) rootView, alvMineAvatar, cvPopularity,
          ivHallBg, ivHallStatus, ivMineProfileBg, llPopularity, tvCoins, tvHallDesc, tvHallName,
          tvMineChatDuration, tvMineName, tvPopularity, tvPopularityUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
