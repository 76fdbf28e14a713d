/*
 * Wraps seven views of the bar_view_hall_channel_seat layout, including an AvatarLevelView, a
 * MultiIconView and two Group widgets, in one holder whose fields are all non-null. inflate
 * attaches the layout to a caller-owned parent and binds that parent as root; bind can also be
 * used alone on a tree built elsewhere. Each id is resolved in turn, and the first failed lookup
 * ends the search with an exception naming the missing id, so a half-filled binding is never
 * returned.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.bar.widget.MultiIconView;
import com.liulishuo.supra.ui.widget.AvatarLevelView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class HallChannelSeatBinding implements ViewBinding {
  /**
   * Whatever view bind was called with; after inflate it is the parent passed in, so getRoot hands
   * back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarLevelView alvAvatar;

  @NonNull
  public final Group gEmptySeatGroup;

  @NonNull
  public final Group gParticipantGroup;

  @NonNull
  public final ImageView ivEmptySeat;

  @NonNull
  public final MultiIconView mivPopularity;

  @NonNull
  public final RoundedImageView rivSeatBg;

  @NonNull
  public final TextView tvName;

  private HallChannelSeatBinding(@NonNull View rootView, @NonNull AvatarLevelView alvAvatar,
      @NonNull Group gEmptySeatGroup, @NonNull Group gParticipantGroup,
      @NonNull ImageView ivEmptySeat, @NonNull MultiIconView mivPopularity,
      @NonNull RoundedImageView rivSeatBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.alvAvatar = alvAvatar;
    this.gEmptySeatGroup = gEmptySeatGroup;
    this.gParticipantGroup = gParticipantGroup;
    this.ivEmptySeat = ivEmptySeat;
    this.mivPopularity = mivPopularity;
    this.rivSeatBg = rivSeatBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HallChannelSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // bind then runs on the whole parent, and findViewById returns the first match, so another
    // view with the same id elsewhere in parent could be picked up instead.
    inflater.inflate(R.layout.bar_view_hall_channel_seat, parent);
    return bind(parent);
  }

  @NonNull
  public static HallChannelSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks run avatar, the two groups, then the empty-seat image, popularity, background and
    // name views; the first null decides which id is reported.
    missingId: {
      id = R.id.alv_avatar;
      AvatarLevelView alvAvatar = rootView.findViewById(id);
      if (alvAvatar == null) {
        break missingId;
      }

      id = R.id.g_empty_seat_group;
      Group gEmptySeatGroup = rootView.findViewById(id);
      if (gEmptySeatGroup == null) {
        break missingId;
      }

      id = R.id.g_participant_group;
      Group gParticipantGroup = rootView.findViewById(id);
      if (gParticipantGroup == null) {
        break missingId;
      }

      id = R.id.iv_empty_seat;
      ImageView ivEmptySeat = rootView.findViewById(id);
      if (ivEmptySeat == null) {
        break missingId;
      }

      id = R.id.miv_popularity;
      // A view of another class under this id fails with ClassCastException, not with the
      // missing-view exception below.
      MultiIconView mivPopularity = rootView.findViewById(id);
      if (mivPopularity == null) {
        break missingId;
      }

      id = R.id.riv_seat_bg;
      RoundedImageView rivSeatBg = rootView.findViewById(id);
      if (rivSeatBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new HallChannelSeatBinding(rootView, alvAvatar, gEmptySeatGroup, gParticipantGroup,
          ivEmptySeat, mivPopularity, rivSeatBg, tvName);
    }
    // Only reached through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
