/*
 * Holds typed references to the image, icon, text and line views of one player item layout.
 * inflate merges the layout's views into a caller-given parent and binds against that parent, so
 * the parent becomes the root. bind resolves each child by id in a fixed order and throws naming
 * the first one it cannot find.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.bar.widget.MultiIconView;
import com.liulishuo.supra.ui.widget.TopCropImageView;

import java.util.Objects;

/**
 * rootView is a plain View because it is whatever parent inflate received, or whatever view a
 * caller passes to bind; no cast is made.
 */
public final class PlayerItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final MultiIconView likeIcon;

  @NonNull
  public final TopCropImageView playerImage;

  @NonNull
  public final TextView prepareText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView playerMasterText;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView playerRankText;

  @NonNull
  public final View vLine;

  /**
   * Field types match what bind assigns from each lookup, e.g. the iv_prepare view is held as a
   * TextView in prepareText.
   */
  private PlayerItemBinding(@NonNull View rootView, @NonNull ImageView actionMore,
      @NonNull MultiIconView ivLikeIcon, @NonNull TopCropImageView ivPlayerImg,
      @NonNull TextView ivPrepare, @NonNull ImageView ivVip, @NonNull TextView tvPlayerMaster,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerRank, @NonNull View vLine) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.likeIcon = ivLikeIcon;
    this.playerImage = ivPlayerImg;
    this.prepareText = ivPrepare;
    this.vipIcon = ivVip;
    this.playerMasterText = tvPlayerMaster;
    this.playerNameText = tvPlayerName;
    this.playerRankText = tvPlayerRank;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, with a NullPointerException whose message is "parent", since the
    // views are added to and searched within parent.
    Objects.requireNonNull(parent, "parent");
    // Because parent is reused as the root, calling inflate twice on the same parent adds a second
    // copy, and bind then finds the first match for each id in depth-first child order.
    inflater.inflate(R.layout.bar_prepare_player_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PlayerItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // If action_more is absent, the block is left at the first check with id still
    // R.id.action_more, so the message names that id even when later views are missing too.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = rootView.findViewById(id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.iv_like_icon;
      MultiIconView ivLikeIcon = rootView.findViewById(id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_player_img;
      TopCropImageView ivPlayerImg = rootView.findViewById(id);
      if (ivPlayerImg == null) {
        break missingId;
      }

      id = R.id.iv_prepare;
      TextView ivPrepare = rootView.findViewById(id);
      if (ivPrepare == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_player_master;
      TextView tvPlayerMaster = rootView.findViewById(id);
      if (tvPlayerMaster == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_rank;
      TextView tvPlayerRank = rootView.findViewById(id);
      if (tvPlayerRank == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View whose subtree holds all nine ids can be bound.
      return new PlayerItemBinding(rootView, actionMore, ivLikeIcon, ivPlayerImg, ivPrepare, ivVip,
          tvPlayerMaster, tvPlayerName, tvPlayerRank, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
