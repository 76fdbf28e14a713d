/*
 * Collects a ConstraintLayout-rooted tree's views into one object: two ImageViews, a LinearLayout,
 * a DarkLoadingView, a SwipeRefreshLayout, a RecyclerView and a TextView. A layout field also
 * points back at the root. bind first casts the root, then searches each child id in a fixed
 * order. On the first null it throws NullPointerException naming that id. Otherwise it passes all
 * views to the private constructor, and callers use the fields and getRoot.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.DarkLoadingView;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * layout is not looked up by id. It is rootView itself, so layout and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivDress;

  @NonNull
  public final ImageView settingImage;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final DarkLoadingView lvLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivDress, @NonNull ImageView settingImage,
      @NonNull LinearLayout titleLayout, @NonNull DarkLoadingView lvLoading,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView listView,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.layout = layout;
    this.ivDress = ivDress;
    this.settingImage = settingImage;
    this.titleLayout = titleLayout;
    this.lvLoading = lvLoading;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child is present.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_dress;
      ImageView ivDress = rootView.findViewById(id);
      if (ivDress == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView settingImage = rootView.findViewById(id);
      if (settingImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      DarkLoadingView lvLoading = rootView.findViewById(id);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Here tv_title is a plain TextView. Any TextView subclass under that id passes the
      // assignment cast.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ProfileFragmentBinding((ConstraintLayout) rootView, layout, ivDress, settingImage,
          titleLayout, lvLoading, refreshLayout, listView, titleText);
    }
    // getResourceName converts the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
