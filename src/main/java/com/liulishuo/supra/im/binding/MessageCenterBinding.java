/*
 * Holds typed references to the ten child views of the message-center layout and to its
 * ConstraintLayout root, filled once by the static bind method. bind looks up each ID in a fixed
 * order and stops at the first lookup that returns null, reporting that view's resource name in a
 * NullPointerException. Only when all ten are found does it call the private constructor. getRoot
 * returns the view that was passed to bind, and callers reach the children through the public
 * final fields.
 */
package com.liulishuo.supra.im.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.im.R;
import com.liulishuo.supra.im.widget.SmartPureHeaderView;
import com.liulishuo.supra.ui.widget.multistatuslayout.MultiStatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHeadBg;

  @NonNull
  public final MultiStatusLayout multiStatusLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvConversation;

  @NonNull
  public final SmartPureHeaderView smartPureHeaderView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvMessageCenter;

  @NonNull
  public final AppCompatTextView tvMyMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which ensures every argument is a non-null view found under
   * rootView.
   */
  private MessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHeadBg, @NonNull MultiStatusLayout multiStatusLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvConversation,
      @NonNull SmartPureHeaderView smartPureHeaderView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView tvMessageCenter,
      @NonNull AppCompatTextView tvMyMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHeadBg = ivHeadBg;
    this.multiStatusLayout = multiStatusLayout;
    this.nestedScrollView = nestedScrollView;
    this.rvConversation = rvConversation;
    this.smartPureHeaderView = smartPureHeaderView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleLayout = titleLayout;
    this.tvMessageCenter = tvMessageCenter;
    this.tvMyMessage = tvMyMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCenterBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Labeled block: any break jumps past the return to the exception below, and the block itself
    // ends in a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.iv_head_bg;
      // findViewById searches rootView and its descendants; a view with this ID but another class
      // fails the cast with ClassCastException rather than reaching the null check.
      AppCompatImageView ivHeadBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.multi_status_layout;
      MultiStatusLayout multiStatusLayout = (MultiStatusLayout) rootView.findViewById(id);
      if (multiStatusLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_conversation;
      RecyclerView rvConversation = (RecyclerView) rootView.findViewById(id);
      if (rvConversation == null) {
        break missingId;
      }

      id = R.id.smart_pure_header_view;
      SmartPureHeaderView smartPureHeaderView = (SmartPureHeaderView) rootView.findViewById(id);
      if (smartPureHeaderView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_center;
      AppCompatTextView tvMessageCenter = (AppCompatTextView) rootView.findViewById(id);
      if (tvMessageCenter == null) {
        break missingId;
      }

      id = R.id.tv_my_message;
      AppCompatTextView tvMyMessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvMyMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root view
      // throws ClassCastException here.
      return new MessageCenterBinding((ConstraintLayout) rootView, ivHeadBg, multiStatusLayout,
          nestedScrollView, rvConversation, smartPureHeaderView, smartRefreshLayout, titleLayout,
          tvMessageCenter, tvMyMessage, tvTitle);
    }
    // Example: if iv_head_bg and multi_status_layout are found but nested_scroll_view is not, id
    // still equals R.id.nested_scroll_view, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
