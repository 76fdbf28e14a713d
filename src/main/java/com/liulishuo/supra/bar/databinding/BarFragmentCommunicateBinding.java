/*
 * Binds an already inflated tree with a ConstraintLayout root to typed fields for its seven
 * required children: a content container, a banner image, a player list and four text views. bind
 * searches for each id in turn and throws a NullPointerException naming the first one absent. Only
 * when all are present does it build the binding through the private constructor. No inflate
 * method exists, so creating the view tree is the caller's job.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;


public final class BarFragmentCommunicateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Several fields are named apart from their ids: players holds rv_players, audienceCount holds
   * tv_audience_count and title holds tv_title.
   */
  @NonNull
  public final RecyclerView players;

  @NonNull
  public final TextView audienceCount;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMute;

  @NonNull
  public final TextView title;

  /**
   * Four parameters share the TextView type. Reordering them without updating the call in bind
   * would still compile and would silently swap views.
   */
  private BarFragmentCommunicateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivBanner, @NonNull RecyclerView rvPlayers,
      @NonNull TextView tvAudienceCount, @NonNull TextView tvBack, @NonNull TextView tvMute,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBanner = ivBanner;
    this.players = rvPlayers;
    this.audienceCount = tvAudienceCount;
    this.tvBack = tvBack;
    this.tvMute = tvMute;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentCommunicateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the id
    // it was searching for. Success returns from inside the block, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = (ImageView) rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.rv_players;
      RecyclerView rvPlayers = (RecyclerView) rootView.findViewById(id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.tv_audience_count;
      TextView tvAudienceCount = (TextView) rootView.findViewById(id);
      if (tvAudienceCount == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_mute;
      TextView tvMute = (TextView) rootView.findViewById(id);
      if (tvMute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view error.
      return new BarFragmentCommunicateBinding((ConstraintLayout) rootView, flContent, ivBanner, rvPlayers,
          tvAudienceCount, tvBack, tvMute, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
