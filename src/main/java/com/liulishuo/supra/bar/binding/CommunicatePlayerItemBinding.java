/*
 * Holds typed references to the views of the bar_communicate_player_item layout. It is a
 * ConstraintLayout row with a card, an image, a Lottie animation, status, pop, VIP and label
 * views, a name row and a count. inflate() inflates the layout, optionally adds it to the parent
 * and passes the root to bind(). bind() finds ten children by id in a fixed order and throws
 * NullPointerException naming the first id that is absent.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.google.android.material.card.MaterialCardView;
import com.liulishuo.supra.ui.widget.SafeLottieAnimationView;
import com.liulishuo.supra.ui.widget.TopCropImageView;

public final class CommunicatePlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id cv_card.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * A TextView, looked up by id iv_label.
   */
  @NonNull
  public final TextView ivLabel;

  @NonNull
  public final SafeLottieAnimationView ivLottie;

  @NonNull
  public final TopCropImageView ivPlayerImg;

  @NonNull
  public final ImageView ivPop;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivVip;

  /**
   * Holds the view with id ll_play_name.
   */
  @NonNull
  public final LinearLayout playerNameLayout;

  @NonNull
  public final TextView tvCount;

  /**
   * Holds the view with id tv_player_name.
   */
  @NonNull
  public final TextView playerNameText;

  private CommunicatePlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvCard, @NonNull TextView ivLabel,
      @NonNull SafeLottieAnimationView ivLottie, @NonNull TopCropImageView ivPlayerImg,
      @NonNull ImageView ivPop, @NonNull ImageView ivStatus, @NonNull ImageView ivVip,
      @NonNull LinearLayout llPlayName, @NonNull TextView tvCount,
      @NonNull TextView tvPlayerName) {
    this.rootView = rootView;
    this.cardView = cvCard;
    this.ivLabel = ivLabel;
    this.ivLottie = ivLottie;
    this.ivPlayerImg = ivPlayerImg;
    this.ivPop = ivPop;
    this.ivStatus = ivStatus;
    this.ivVip = ivVip;
    this.playerNameLayout = llPlayName;
    this.tvCount = tvCount;
    this.playerNameText = tvPlayerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicatePlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the parent only supplies layout params. When
    // attachToParent is true the view is added here, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.bar_communicate_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicatePlayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order of the ids below. Each failed one breaks out with id holding the
    // missing id, so the exception names the first absent view. For example, if iv_pop and
    // tv_count were both absent, the message names iv_pop.
    missingId: {
      id = R.id.cv_card;
      MaterialCardView cvCard = rootView.findViewById(id);
      if (cvCard == null) {
        break missingId;
      }

      id = R.id.iv_label;
      TextView ivLabel = rootView.findViewById(id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_lottie;
      SafeLottieAnimationView ivLottie = rootView.findViewById(id);
      if (ivLottie == null) {
        break missingId;
      }

      id = R.id.iv_player_img;
      TopCropImageView ivPlayerImg = rootView.findViewById(id);
      if (ivPlayerImg == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      ImageView ivPop = rootView.findViewById(id);
      if (ivPop == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_play_name;
      LinearLayout llPlayName = rootView.findViewById(id);
      if (llPlayName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new CommunicatePlayerItemBinding((ConstraintLayout) rootView, cvCard, ivLabel, ivLottie,
          ivPlayerImg, ivPop, ivStatus, ivVip, llPlayName, tvCount, tvPlayerName);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
