/*
 * Gathers ten views of the bar_view_hall_channel_entrance layout, three Group widgets plus image
 * and text views, into one holder with non-null final fields. inflate merges the layout into the
 * supplied parent and binds against that parent, so getRoot later yields the parent itself. bind
 * walks the ids one by one, aborts at the first id findViewById cannot resolve and throws a
 * NullPointerException naming it. The constructor is reached only with all ten views present, so
 * no field is null.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class HallChannelEntranceBinding implements ViewBinding {
  /**
   * Typed as View because bind accepts any view as root and inflate passes an arbitrary ViewGroup
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group gDisableGroup;

  @NonNull
  public final Group gJoinGroup;

  @NonNull
  public final Group gWatchGroup;

  @NonNull
  public final ImageView ivDisable;

  @NonNull
  public final ImageView ivJoin;

  @NonNull
  public final AppCompatImageView ivWatch;

  @NonNull
  public final RoundedImageView rivEntranceBg;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvWatch;

  private HallChannelEntranceBinding(@NonNull View rootView, @NonNull Group gDisableGroup,
      @NonNull Group gJoinGroup, @NonNull Group gWatchGroup, @NonNull ImageView ivDisable,
      @NonNull ImageView ivJoin, @NonNull AppCompatImageView ivWatch,
      @NonNull RoundedImageView rivEntranceBg, @NonNull TextView tvDisable,
      @NonNull TextView tvJoin, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.gDisableGroup = gDisableGroup;
    this.gJoinGroup = gJoinGroup;
    this.gWatchGroup = gWatchGroup;
    this.ivDisable = ivDisable;
    this.ivJoin = ivJoin;
    this.ivWatch = ivWatch;
    this.rivEntranceBg = rivEntranceBg;
    this.tvDisable = tvDisable;
    this.tvJoin = tvJoin;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HallChannelEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since the parent is both the
    // attach target and the view bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bar_view_hall_channel_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static HallChannelEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // findViewById searches rootView and all its descendants, so a view found anywhere below the
    // root satisfies each check; Group ids resolve the same way as ordinary views.
    missingId: {
      id = R.id.g_disable_group;
      Group gDisableGroup = rootView.findViewById(id);
      if (gDisableGroup == null) {
        break missingId;
      }

      id = R.id.g_join_group;
      Group gJoinGroup = rootView.findViewById(id);
      if (gJoinGroup == null) {
        break missingId;
      }

      id = R.id.g_watch_group;
      Group gWatchGroup = rootView.findViewById(id);
      if (gWatchGroup == null) {
        break missingId;
      }

      id = R.id.iv_disable;
      ImageView ivDisable = rootView.findViewById(id);
      if (ivDisable == null) {
        break missingId;
      }

      id = R.id.iv_join;
      ImageView ivJoin = rootView.findViewById(id);
      if (ivJoin == null) {
        break missingId;
      }

      id = R.id.iv_watch;
      // findViewById is generic, so a view of another class under this id surfaces as a
      // ClassCastException at this assignment rather than as a null.
      AppCompatImageView ivWatch = rootView.findViewById(id);
      if (ivWatch == null) {
        break missingId;
      }

      id = R.id.riv_entrance_bg;
      RoundedImageView rivEntranceBg = rootView.findViewById(id);
      if (rivEntranceBg == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = rootView.findViewById(id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = rootView.findViewById(id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      return new HallChannelEntranceBinding(rootView, gDisableGroup, gJoinGroup, gWatchGroup,
          ivDisable, ivJoin, ivWatch, rivEntranceBg, tvDisable, tvJoin, tvWatch);
    }
    // Worked case: if g_disable_group and g_join_group are found but g_watch_group is not, id
    // equals R.id.g_watch_group here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
