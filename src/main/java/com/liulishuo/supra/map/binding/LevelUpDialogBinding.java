/*
 * Binds the level-up dialog layout: a FrameLayout root with a ConstraintLayout content area, three
 * ImageViews, a RoundedImageView and five text views. Both inflate overloads create the tree from
 * map_dialog_level_up and pass it to bind, and bind can also take a root inflated elsewhere. bind
 * checks the ten IDs in a fixed order and returns a binding only when every one is found.
 * Otherwise it throws a NullPointerException naming the first ID that was absent.
 */
package com.liulishuo.supra.map.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.map.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LevelUpDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivLevelUp;

  @NonNull
  public final ImageView ivLevelUpBg;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final RoundedImageView rivContentBg;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final TextView tvGot;

  @NonNull
  public final TextView tvLevelUp;

  @NonNull
  public final TextView tvLevelUpShadow;

  @NonNull
  public final AppCompatTextView tvUnlockedMedals;

  /**
   * Private, so a binding exists only after bind has found all ten views.
   */
  private LevelUpDialogBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivLevelUp, @NonNull ImageView ivLevelUpBg, @NonNull ImageView ivPrice,
      @NonNull RoundedImageView rivContentBg, @NonNull AppCompatTextView tvCoins,
      @NonNull TextView tvGot, @NonNull TextView tvLevelUp, @NonNull TextView tvLevelUpShadow,
      @NonNull AppCompatTextView tvUnlockedMedals) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivLevelUp = ivLevelUp;
    this.ivLevelUpBg = ivLevelUpBg;
    this.ivPrice = ivPrice;
    this.rivContentBg = rivContentBg;
    this.tvCoins = tvCoins;
    this.tvGot = tvGot;
    this.tvLevelUp = tvLevelUp;
    this.tvLevelUpShadow = tvLevelUpShadow;
    this.tvUnlockedMedals = tvUnlockedMedals;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the dialog root is returned detached and with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the check below attaches instead, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.map_dialog_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpDialogBinding bind(@NonNull View rootView) {
    // Shared between the block and the throw: each step overwrites it before its lookup, so after
    // a break it holds the failing ID.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_level_up;
      // Each cast assumes the layout declares this ID with a compatible view class; a mismatch
      // throws ClassCastException instead of reaching the null check.
      ImageView ivLevelUp = (ImageView) rootView.findViewById(id);
      if (ivLevelUp == null) {
        break missingId;
      }

      id = R.id.iv_level_up_bg;
      ImageView ivLevelUpBg = (ImageView) rootView.findViewById(id);
      if (ivLevelUpBg == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = (ImageView) rootView.findViewById(id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.riv_content_bg;
      RoundedImageView rivContentBg = (RoundedImageView) rootView.findViewById(id);
      if (rivContentBg == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_got;
      TextView tvGot = (TextView) rootView.findViewById(id);
      if (tvGot == null) {
        break missingId;
      }

      id = R.id.tv_level_up;
      TextView tvLevelUp = (TextView) rootView.findViewById(id);
      if (tvLevelUp == null) {
        break missingId;
      }

      id = R.id.tv_level_up_shadow;
      TextView tvLevelUpShadow = (TextView) rootView.findViewById(id);
      if (tvLevelUpShadow == null) {
        break missingId;
      }

      id = R.id.tv_unlocked_medals;
      AppCompatTextView tvUnlockedMedals = (AppCompatTextView) rootView.findViewById(id);
      if (tvUnlockedMedals == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new LevelUpDialogBinding((FrameLayout) rootView, clContent, ivLevelUp, ivLevelUpBg,
          ivPrice, rivContentBg, tvCoins, tvGot, tvLevelUp, tvLevelUpShadow, tvUnlockedMedals);
    }
    // Example: if tv_got is missing after the first six lookups succeed, the break leaves id equal
    // to R.id.tv_got, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
