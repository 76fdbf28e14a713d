/*
 * Holds typed references to the views of a topic screen rooted at a ConstraintLayout, including
 * two nested ConstraintLayout sections, an introduce LinearLayout, a notice icon and text views
 * for topic, tips, notice and timer content. Only bind is provided: the caller inflates the layout
 * elsewhere and passes the root. bind looks up all eighteen children by id in a fixed order. On
 * the first miss it throws a NullPointerException naming that id; otherwise it casts the root and
 * wraps everything.
 */
package com.liulishuo.supra.bar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

/**
 * Fields are public and final and keep pointing at the views found at bind time; the binding does
 * not follow later detaching or replacing of views.
 */
public final class BarFragmentTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTips;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final TextView tvChangeTopic;

  @NonNull
  public final TextView tvIntroduceAction;

  @NonNull
  public final TextView introduceContent;

  @NonNull
  public final TextView tvIntroduceTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView tvTipsAction;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tipsShow;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView topicChinese;

  @NonNull
  public final TextView topicEnglish;

  @NonNull
  public final TextView tvTopicTitle;

  /**
   * Arguments arrive in the same order bind looks them up; since most are TextView, swapping two
   * in the call would still compile yet bind the wrong views, e.g. tvTipsContent into tipsShow.
   */
  private BarFragmentTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTips,
      @NonNull ConstraintLayout clTopic, @NonNull ImageView ivNoticeIcon,
      @NonNull LinearLayout llIntroduce, @NonNull TextView tvChangeTopic,
      @NonNull TextView tvIntroduceAction, @NonNull TextView tvIntroduceContent,
      @NonNull TextView tvIntroduceTitle, @NonNull TextView tvNotice, @NonNull TextView tvTimer,
      @NonNull TextView tvTipsAction, @NonNull TextView tvTipsContent, @NonNull TextView tvTipsShow,
      @NonNull TextView tvTipsTitle, @NonNull TextView tvTopic, @NonNull TextView tvTopicChinese,
      @NonNull TextView tvTopicEnglish, @NonNull TextView tvTopicTitle) {
    this.rootView = rootView;
    this.clTips = clTips;
    this.clTopic = clTopic;
    this.ivNoticeIcon = ivNoticeIcon;
    this.llIntroduce = llIntroduce;
    this.tvChangeTopic = tvChangeTopic;
    this.tvIntroduceAction = tvIntroduceAction;
    // Field names differ from parameter names in places: introduceContent, timer, tipsShow,
    // topicChinese and topicEnglish receive the tv-prefixed views.
    this.introduceContent = tvIntroduceContent;
    this.tvIntroduceTitle = tvIntroduceTitle;
    this.tvNotice = tvNotice;
    this.timer = tvTimer;
    this.tvTipsAction = tvTipsAction;
    this.tvTipsContent = tvTipsContent;
    this.tipsShow = tvTipsShow;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTopic = tvTopic;
    this.topicChinese = tvTopicChinese;
    this.topicEnglish = tvTopicEnglish;
    this.tvTopicTitle = tvTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarFragmentTopicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup searches the whole subtree of rootView, so an id also used inside a nested
    // section resolves to the first match in child order.
    missingId: {
      id = R.id.cl_tips;
      ConstraintLayout clTips = rootView.findViewById(id);
      if (clTips == null) {
        break missingId;
      }

      id = R.id.cl_topic;
      ConstraintLayout clTopic = rootView.findViewById(id);
      if (clTopic == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = rootView.findViewById(id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      // A view with id ll_introduce that is not a LinearLayout throws ClassCastException here
      // instead of being reported as missing.
      id = R.id.ll_introduce;
      LinearLayout llIntroduce = rootView.findViewById(id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_change_topic;
      TextView tvChangeTopic = rootView.findViewById(id);
      if (tvChangeTopic == null) {
        break missingId;
      }

      id = R.id.tv_introduce_action;
      TextView tvIntroduceAction = rootView.findViewById(id);
      if (tvIntroduceAction == null) {
        break missingId;
      }

      id = R.id.tv_introduce_content;
      TextView tvIntroduceContent = rootView.findViewById(id);
      if (tvIntroduceContent == null) {
        break missingId;
      }

      id = R.id.tv_introduce_title;
      TextView tvIntroduceTitle = rootView.findViewById(id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tips_action;
      TextView tvTipsAction = rootView.findViewById(id);
      if (tvTipsAction == null) {
        break missingId;
      }

      id = R.id.tv_tips_content;
      TextView tvTipsContent = rootView.findViewById(id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tv_tips_show;
      TextView tvTipsShow = rootView.findViewById(id);
      if (tvTipsShow == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      TextView tvTipsTitle = rootView.findViewById(id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      TextView tvTopic = rootView.findViewById(id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tv_topic_chinese;
      TextView tvTopicChinese = rootView.findViewById(id);
      if (tvTopicChinese == null) {
        break missingId;
      }

      id = R.id.tv_topic_english;
      TextView tvTopicEnglish = rootView.findViewById(id);
      if (tvTopicEnglish == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is itself a ConstraintLayout; it comes after all
      // eighteen lookups, so a missing child is reported before a wrong root type.
      return new BarFragmentTopicBinding((ConstraintLayout) rootView, clTips, clTopic, ivNoticeIcon,
          llIntroduce, tvChangeTopic, tvIntroduceAction, tvIntroduceContent, tvIntroduceTitle,
          tvNotice, tvTimer, tvTipsAction, tvTipsContent, tvTipsShow, tvTipsTitle, tvTopic,
          tvTopicChinese, tvTopicEnglish, tvTopicTitle);
    }
    // Example: if every view through tv_notice exists but tv_timer does not, id is R.id.tv_timer
    // and the message ends with id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
