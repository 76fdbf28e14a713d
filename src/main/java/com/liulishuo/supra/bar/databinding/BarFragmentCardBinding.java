package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.liulishuo.supra.bar.widget.GameCardView;
import com.liulishuo.supra.bar.widget.GameEndView;
import com.liulishuo.supra.bar.widget.GameStartView;
import com.liulishuo.supra.ui.widget.GuideTextView;

/**
 * Holds the views of the game card layout. It has no inflate method: the layout must be inflated
 * elsewhere and its root passed to bind.
 */
public final class BarFragmentCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameCardView currentCard;

  @NonNull
  public final GameEndView cvEnd;

  @NonNull
  public final GameCardView nextCard;

  @NonNull
  public final GameStartView cvStart;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final GuideTextView gtvNotice;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final AppCompatTextView tvPass;

  private BarFragmentCardBinding(@NonNull ConstraintLayout rootView, @NonNull GameCardView cvCurrent,
      @NonNull GameEndView cvEnd, @NonNull GameCardView cvNext, @NonNull GameStartView cvStart,
      @NonNull FrameLayout flCard, @NonNull GuideTextView gtvNotice, @NonNull TextView tvCorrect,
      @NonNull AppCompatTextView tvPass) {
    this.rootView = rootView;
    this.currentCard = cvCurrent;
    this.cvEnd = cvEnd;
    this.nextCard = cvNext;
    this.cvStart = cvStart;
    this.flCard = flCard;
    this.gtvNotice = gtvNotice;
    this.tvCorrect = tvCorrect;
    this.tvPass = tvPass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the eight child views in field order, and the first missing one aborts with its name in
   * the exception. cvCurrent and cvNext share the GameCardView type but come from distinct ids.
   */
  @NonNull
  public static BarFragmentCardBinding bind(@NonNull View rootView) {
    // Tracks the latest id looked up, so the failure message names exactly the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cv_current;
      GameCardView cvCurrent = (GameCardView) rootView.findViewById(id);
      if (cvCurrent == null) {
        break missingId;
      }

      id = R.id.cv_end;
      GameEndView cvEnd = (GameEndView) rootView.findViewById(id);
      if (cvEnd == null) {
        break missingId;
      }

      id = R.id.cv_next;
      GameCardView cvNext = (GameCardView) rootView.findViewById(id);
      if (cvNext == null) {
        break missingId;
      }

      id = R.id.cv_start;
      GameStartView cvStart = (GameStartView) rootView.findViewById(id);
      if (cvStart == null) {
        break missingId;
      }

      id = R.id.fl_card;
      FrameLayout flCard = (FrameLayout) rootView.findViewById(id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.gtv_notice;
      GuideTextView gtvNotice = (GuideTextView) rootView.findViewById(id);
      if (gtvNotice == null) {
        break missingId;
      }

      id = R.id.tv_correct;
      TextView tvCorrect = (TextView) rootView.findViewById(id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      AppCompatTextView tvPass = (AppCompatTextView) rootView.findViewById(id);
      if (tvPass == null) {
        break missingId;
      }

      // The root cast happens last. A root of another type throws ClassCastException even when all
      // children exist.
      return new BarFragmentCardBinding((ConstraintLayout) rootView, cvCurrent, cvEnd, cvNext, cvStart,
          flCard, gtvNotice, tvCorrect, tvPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
