/*
 * Gives typed access to the seven children of the bar_view_game_card layout. Unlike a binding that
 * owns its root, inflate adds the layout's contents into the given parent and binds against that
 * parent, so getRoot returns the caller's container rather than a view created here. bind searches
 * rootView's subtree for each required id in a fixed order and throws, naming the first one it
 * cannot find.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

import java.util.Objects;

public final class GameCardBinding implements ViewBinding {
  /**
   * Either the parent handed to inflate or whatever view was passed to bind. No cast is applied,
   * so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCorrect;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final AppCompatTextView tvQuestion;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vNoticeBg;

  private GameCardBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCorrect,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvCountDown,
      @NonNull TextView tvNotice, @NonNull AppCompatTextView tvQuestion, @NonNull TextView tvTips,
      @NonNull View vNoticeBg) {
    this.rootView = rootView;
    this.ivCorrect = ivCorrect;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvNotice = tvNotice;
    this.tvQuestion = tvQuestion;
    this.tvTips = tvTips;
    this.vNoticeBg = vNoticeBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is mandatory here because the two-argument inflate attaches the inflated contents to
   * parent. The lookups then run from parent, so they search all of parent's subtree, not only the
   * newly added views.
   */
  @NonNull
  public static GameCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bar_view_game_card, parent);
    return bind(parent);
  }

  @NonNull
  public static GameCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_correct;
      // The generic findViewById infers its target type from the variable. A view with this id but
      // of another class therefore raises ClassCastException here instead of returning null.
      AppCompatImageView ivCorrect = rootView.findViewById(id);
      if (ivCorrect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_question;
      AppCompatTextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_notice_bg;
      View vNoticeBg = rootView.findViewById(id);
      if (vNoticeBg == null) {
        break missingId;
      }

      return new GameCardBinding(rootView, ivCorrect, tvContent, tvCountDown, tvNotice, tvQuestion,
          tvTips, vNoticeBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
