/*
 * Binds the chat screen's layout: bind resolves six child views under a ConstraintLayout root in a
 * fixed order. It either returns a binding whose public fields point at them or throws a
 * NullPointerException naming the first ID it could not find. Nothing here inflates; the caller
 * supplies an already inflated root view.
 */
package com.liulishuo.supra.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.im.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ImActivityChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSecond;

  private ImActivityChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull RecyclerView rvMessage, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleSecond) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvMessage = rvMessage;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImActivityChatBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the exception after the labeled block can name the missing
    // view.
    int id;
    // The six lookups run in order, starting from iv_back, so when several views are missing only
    // the first of them is reported.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = (RecyclerView) rootView.findViewById(id);
      if (rvMessage == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = (TextView) rootView.findViewById(id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; casting the root throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new ImActivityChatBinding((ConstraintLayout) rootView, ivBack, rvMessage,
          smartRefreshLayout, titleLayout, tvTitle, tvTitleSecond);
    }
    // getResourceName turns the integer ID into its full resource name for the message, for
    // example one ending in tv_title_second when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
