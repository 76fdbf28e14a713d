/*
 * Holds typed references to the views of a player action panel rooted at a ConstraintLayout: an
 * avatar with level, a content container, several icons, action and info text views, and two plain
 * views. Only bind is offered, so the caller must already own an inflated view tree and pass its
 * root. bind resolves every child by id in a fixed order and either wraps them all or throws
 * naming the first id that could not be found.
 */
package com.liulishuo.supra.bar.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.bar.widget.MultiIconView;
import com.liulishuo.supra.ui.widget.AvatarLevelView;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * tree it was bound to; a different tree needs a new bind call.
 */
public final class PlayerActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarLevelView alvAvatar;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final MultiIconView likeIcon;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextView blockText;

  @NonNull
  public final TextView complainText;

  @NonNull
  public final TextView kickOutText;

  @NonNull
  public final TextView masterText;

  @NonNull
  public final TextView muteText;

  @NonNull
  public final TextView playerNameText;

  @NonNull
  public final TextView playerTimeText;

  @NonNull
  public final TextView popularityText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Reached only from bind after every lookup succeeded, so no argument is null; parameter names
   * follow layout ids while fields use their own names, e.g. ivClose is stored in closeIcon.
   */
  private PlayerActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarLevelView alvAvatar, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivClose, @NonNull MultiIconView ivLikeIcon,
      @NonNull AppCompatImageView ivStatus, @NonNull TextView tvBlock, @NonNull TextView tvComplain,
      @NonNull TextView tvKickOut, @NonNull TextView tvMaster, @NonNull TextView tvMute,
      @NonNull TextView tvPlayerName, @NonNull TextView tvPlayerTime,
      @NonNull TextView tvPopularity, @NonNull TextView tvTitle, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.alvAvatar = alvAvatar;
    this.clContent = clContent;
    this.closeIcon = ivClose;
    this.likeIcon = ivLikeIcon;
    this.statusIcon = ivStatus;
    this.blockText = tvBlock;
    this.complainText = tvComplain;
    this.kickOutText = tvKickOut;
    this.masterText = tvMaster;
    this.muteText = tvMute;
    this.playerNameText = tvPlayerName;
    this.playerTimeText = tvPlayerTime;
    this.popularityText = tvPopularity;
    this.tvTitle = tvTitle;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step records the id before the lookup, and the first null jumps past the return to the
    // error path. Example: if alv_avatar and cl_content are found but iv_close is not, id still
    // holds R.id.iv_close and the message ends with id/iv_close.
    missingId: {
      id = R.id.alv_avatar;
      AvatarLevelView alvAvatar = rootView.findViewById(id);
      if (alvAvatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_like_icon;
      // findViewById's generic result is assigned straight to MultiIconView, so a view with this
      // id of another type fails with ClassCastException rather than being reported as missing.
      MultiIconView ivLikeIcon = rootView.findViewById(id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = rootView.findViewById(id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_complain;
      TextView tvComplain = rootView.findViewById(id);
      if (tvComplain == null) {
        break missingId;
      }

      id = R.id.tv_kick_out;
      TextView tvKickOut = rootView.findViewById(id);
      if (tvKickOut == null) {
        break missingId;
      }

      id = R.id.tv_master;
      TextView tvMaster = rootView.findViewById(id);
      if (tvMaster == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_time;
      TextView tvPlayerTime = rootView.findViewById(id);
      if (tvPlayerTime == null) {
        break missingId;
      }

      id = R.id.tv_popularity;
      TextView tvPopularity = rootView.findViewById(id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line1;
      View vLine1 = rootView.findViewById(id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line2;
      View vLine2 = rootView.findViewById(id);
      if (vLine2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all sixteen children are found, so a wrong
      // root type surfaces as ClassCastException, not as a missing-view error.
      return new PlayerActionBinding((ConstraintLayout) rootView, alvAvatar, clContent, ivClose,
          ivLikeIcon, ivStatus, tvBlock, tvComplain, tvKickOut, tvMaster, tvMute, tvPlayerName,
          tvPlayerTime, tvPopularity, tvTitle, vLine1, vLine2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
