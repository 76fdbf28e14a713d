/*
 * Wraps the views of the bar_dialog_popularity_intro layout so callers reach each child through a
 * typed final field instead of looking it up by id. Either inflate overload creates the view tree
 * and hands it to bind. bind finds each of sixteen required children under the root, stops at the
 * first one absent and throws, and otherwise passes all of them to the private constructor. A
 * built binding only holds references to views that already exist and does no further lookups.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;

import com.liulishuo.supra.bar.widget.MultiIconView;

public final class DialogPopularityIntroBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a layout whose
   * top element is another type fails with ClassCastException, and only after every child lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiIconView cvFifthRule;

  @NonNull
  public final MultiIconView cvFirstRule;

  @NonNull
  public final MultiIconView cvFourthRule;

  @NonNull
  public final MultiIconView cvSecondRule;

  @NonNull
  public final MultiIconView cvThirdRule;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final TextView tvDetail;

  /**
   * Several fields drop the tv prefix of their ids: this one holds tv_fifth_rule, firstRuleText to
   * fourthRuleText hold the matching tv_*_rule views, and gotIt holds tv_got_it.
   */
  @NonNull
  public final TextView fifthRuleText;

  @NonNull
  public final TextView firstRuleText;

  @NonNull
  public final TextView fourthRuleText;

  @NonNull
  public final TextView gotIt;

  @NonNull
  public final TextView secondRuleText;

  @NonNull
  public final TextView thirdRuleText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradeRule;

  /**
   * Stores the views that bind found. It is private, so every instance comes from bind, which has
   * already checked that none of them is null.
   */
  private DialogPopularityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiIconView cvFifthRule, @NonNull MultiIconView cvFirstRule,
      @NonNull MultiIconView cvFourthRule, @NonNull MultiIconView cvSecondRule,
      @NonNull MultiIconView cvThirdRule, @NonNull ImageView ivBg, @NonNull ImageView ivDetailBg,
      @NonNull TextView tvDetail, @NonNull TextView tvFifthRule, @NonNull TextView tvFirstRule,
      @NonNull TextView tvFourthRule, @NonNull TextView tvGotIt, @NonNull TextView tvSecondRule,
      @NonNull TextView tvThirdRule, @NonNull TextView tvTitle,
      @NonNull TextView tvUpgradeRule) {
    this.rootView = rootView;
    this.cvFifthRule = cvFifthRule;
    this.cvFirstRule = cvFirstRule;
    this.cvFourthRule = cvFourthRule;
    this.cvSecondRule = cvSecondRule;
    this.cvThirdRule = cvThirdRule;
    this.ivBg = ivBg;
    this.ivDetailBg = ivDetailBg;
    this.tvDetail = tvDetail;
    this.fifthRuleText = tvFifthRule;
    this.firstRuleText = tvFirstRule;
    this.fourthRuleText = tvFourthRule;
    this.gotIt = tvGotIt;
    this.secondRuleText = tvSecondRule;
    this.thirdRuleText = tvThirdRule;
    this.tvTitle = tvTitle;
    this.tvUpgradeRule = tvUpgradeRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent, so the root gets no layout params from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static DialogPopularityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopularityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Passing parent still lets it build layout params for the
    // root from that container, and attaching is done below as a separate step. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.bar_dialog_popularity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate: rootView must already contain every child listed below, whatever created it.
   */
  @NonNull
  public static DialogPopularityIntroBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so breaking out of this labeled block leaves id
    // naming the first child not found. Children are checked in the order written, so if both
    // tv_got_it and tv_title were absent, only tv_got_it is reported.
    missingId: {
      id = R.id.cv_fifth_rule;
      MultiIconView cvFifthRule = (MultiIconView) rootView.findViewById(id);
      if (cvFifthRule == null) {
        break missingId;
      }

      id = R.id.cv_first_rule;
      MultiIconView cvFirstRule = (MultiIconView) rootView.findViewById(id);
      if (cvFirstRule == null) {
        break missingId;
      }

      id = R.id.cv_fourth_rule;
      MultiIconView cvFourthRule = (MultiIconView) rootView.findViewById(id);
      if (cvFourthRule == null) {
        break missingId;
      }

      id = R.id.cv_second_rule;
      MultiIconView cvSecondRule = (MultiIconView) rootView.findViewById(id);
      if (cvSecondRule == null) {
        break missingId;
      }

      id = R.id.cv_third_rule;
      MultiIconView cvThirdRule = (MultiIconView) rootView.findViewById(id);
      if (cvThirdRule == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_detail_bg;
      ImageView ivDetailBg = (ImageView) rootView.findViewById(id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_fifth_rule;
      TextView tvFifthRule = (TextView) rootView.findViewById(id);
      if (tvFifthRule == null) {
        break missingId;
      }

      id = R.id.tv_first_rule;
      TextView tvFirstRule = (TextView) rootView.findViewById(id);
      if (tvFirstRule == null) {
        break missingId;
      }

      id = R.id.tv_fourth_rule;
      TextView tvFourthRule = (TextView) rootView.findViewById(id);
      if (tvFourthRule == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = (TextView) rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tv_second_rule;
      TextView tvSecondRule = (TextView) rootView.findViewById(id);
      if (tvSecondRule == null) {
        break missingId;
      }

      id = R.id.tv_third_rule;
      TextView tvThirdRule = (TextView) rootView.findViewById(id);
      if (tvThirdRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_rule;
      TextView tvUpgradeRule = (TextView) rootView.findViewById(id);
      if (tvUpgradeRule == null) {
        break missingId;
      }

      return new DialogPopularityIntroBinding((ConstraintLayout) rootView, cvFifthRule, cvFirstRule,
          cvFourthRule, cvSecondRule, cvThirdRule, ivBg, ivDetailBg, tvDetail, tvFifthRule,
          tvFirstRule, tvFourthRule, tvGotIt, tvSecondRule, tvThirdRule, tvTitle, tvUpgradeRule);
    }
    // getResourceName turns the integer id into its full package:id/entry name, and the
    // NullPointerException message carries that name so it shows which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
