/*
 * Holds typed references to an avatar and a detail text inside a LinearLayout-rooted layout.
 * inflate creates the view tree, optionally attaches it, and passes the new root to bind. bind
 * resolves both children by id and wraps them, or throws naming the first id it could not find.
 * The one-argument inflate yields a tree not attached to any parent.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.ui.widget.AvatarView;

public final class FavourDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView detailText;

  private FavourDetailBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avAvatar,
      @NonNull TextView tvFavourDetail) {
    this.rootView = rootView;
    this.avatarView = avAvatar;
    this.detailText = tvFavourDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavourDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavourDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root rather than the parent, so
    // bind receives that root; a non-null parent still supplies layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bar_view_favour_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavourDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.av_avatar;
      AvatarView avAvatar = rootView.findViewById(id);
      if (avAvatar == null) {
        break missingId;
      }

      id = R.id.tv_favour_detail;
      TextView tvFavourDetail = rootView.findViewById(id);
      if (tvFavourDetail == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FavourDetailBinding((LinearLayout) rootView, avAvatar, tvFavourDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
