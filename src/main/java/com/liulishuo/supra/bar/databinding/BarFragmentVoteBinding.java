/*
 * Holds typed references to the views of a vote screen rooted at a ConstraintLayout: a barrage
 * view, a banner image, a like container, a player RecyclerView and text views for agree, reject,
 * titles and times. Only bind is offered, so the caller supplies an already inflated root. bind
 * resolves all ten children by id in a fixed order and either wraps them or throws naming the
 * first missing id.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;
import com.liulishuo.supra.ui.widget.SimpleBarrageView;

public final class BarFragmentVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleBarrageView barrageView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView playersList;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAlreadyAgree;

  @NonNull
  public final TextView leftTimeText;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView speakTimeText;

  @NonNull
  public final TextView voteTitleText;

  /**
   * Parameter and field names differ for several views, e.g. cvFavourBarrage is stored as
   * barrageView and rvPlayers as playersList; callers see only the field names.
   */
  private BarFragmentVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleBarrageView cvFavourBarrage, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llLike, @NonNull RecyclerView rvPlayers, @NonNull TextView tvAgree,
      @NonNull TextView tvAlreadyAgree, @NonNull TextView tvLeftTime, @NonNull TextView tvReject,
      @NonNull TextView tvSpeakTime, @NonNull TextView tvVoteTitle) {
    this.rootView = rootView;
    this.barrageView = cvFavourBarrage;
    this.ivBanner = ivBanner;
    this.llLike = llLike;
    this.playersList = rvPlayers;
    this.tvAgree = tvAgree;
    this.tvAlreadyAgree = tvAlreadyAgree;
    this.leftTimeText = tvLeftTime;
    this.tvReject = tvReject;
    this.speakTimeText = tvSpeakTime;
    this.voteTitleText = tvVoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentVoteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first view checked is cv_favour_barrage; if it is absent the block exits at once and the
    // later nine lookups never run.
    missingId: {
      id = R.id.cv_favour_barrage;
      SimpleBarrageView cvFavourBarrage = rootView.findViewById(id);
      if (cvFavourBarrage == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.rv_players;
      // The list is only located here; no adapter or layout manager is set, so the caller must
      // configure it before it shows items.
      RecyclerView rvPlayers = rootView.findViewById(id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_already_agree;
      TextView tvAlreadyAgree = rootView.findViewById(id);
      if (tvAlreadyAgree == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = rootView.findViewById(id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvReject = rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tv_speak_time;
      TextView tvSpeakTime = rootView.findViewById(id);
      if (tvSpeakTime == null) {
        break missingId;
      }

      id = R.id.tv_vote_title;
      TextView tvVoteTitle = rootView.findViewById(id);
      if (tvVoteTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, so a root of another type fails with
      // ClassCastException only after all ten children were found.
      return new BarFragmentVoteBinding((ConstraintLayout) rootView, cvFavourBarrage, ivBanner, llLike,
          rvPlayers, tvAgree, tvAlreadyAgree, tvLeftTime, tvReject, tvSpeakTime, tvVoteTitle);
    }
    // Example: with tv_reject missing, id equals R.id.tv_reject and the thrown message ends with
    // id/tv_reject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
