/*
 * Holds typed references to the views of an already inflated layout whose root is a
 * ConstraintLayout. These are an app bar header, a loading view, a swipe-refresh layout, tabs, a
 * title, a ViewPager2, and two included sub-layouts wrapped in their own bindings. There is no
 * inflate(), so callers pass an existing root to bind(). bind() checks eight ids in a fixed order
 * and throws NullPointerException naming the first absent one.
 */
package com.liulishuo.supra.bar.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.supra.ui.widget.ProgressLoadingView;
import com.liulishuo.supra.ui.widget.TitleView;
import com.liulishuo.supra.ui.widget.VerticalSwipeRefreshLayout;

public final class ZonesPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view with id abl_header. The fields below map in turn to cv_loading, srl_refresh,
   * tl_zones and tv_title.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressLoadingView loadingView;

  @NonNull
  public final VerticalSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Binding for the included view with id v_hall_closed, built by HallClosedBinding.bind().
   */
  @NonNull
  public final HallClosedBinding hallClosed;

  /**
   * Binding for the included view with id v_header, built by MineCardBinding.bind().
   */
  @NonNull
  public final MineCardBinding header;

  /**
   * Holds the view with id vp_zones.
   */
  @NonNull
  public final ViewPager2 zonesPager;

  private ZonesPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout ablHeader,
      @NonNull ProgressLoadingView cvLoading, @NonNull VerticalSwipeRefreshLayout srlRefresh,
      @NonNull TabLayout tlZones, @NonNull TitleView tvTitle, @NonNull HallClosedBinding vHallClosed,
      @NonNull MineCardBinding vHeader, @NonNull ViewPager2 vpZones) {
    this.rootView = rootView;
    this.appBarLayout = ablHeader;
    this.loadingView = cvLoading;
    this.refreshLayout = srlRefresh;
    this.tabLayout = tlZones;
    this.titleView = tvTitle;
    this.hallClosed = vHallClosed;
    this.header = vHeader;
    this.zonesPager = vpZones;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZonesPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.abl_header;
      AppBarLayout ablHeader = rootView.findViewById(id);
      if (ablHeader == null) {
        break missingId;
      }

      id = R.id.cv_loading;
      ProgressLoadingView cvLoading = rootView.findViewById(id);
      if (cvLoading == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      VerticalSwipeRefreshLayout srlRefresh = rootView.findViewById(id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tl_zones;
      TabLayout tlZones = rootView.findViewById(id);
      if (tlZones == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_hall_closed;
      // Looked up as a plain View because only its presence is checked here. It is then handed to
      // HallClosedBinding.bind(), and that binding, not the view, is stored.
      View vHallClosed = rootView.findViewById(id);
      if (vHallClosed == null) {
        break missingId;
      }
      // Runs before v_header and vp_zones are looked up, so an exception from this nested bind
      // surfaces ahead of any missing-view error for them.
      HallClosedBinding binding_vHallClosed = HallClosedBinding.bind(vHallClosed);

      id = R.id.v_header;
      View vHeader = rootView.findViewById(id);
      if (vHeader == null) {
        break missingId;
      }
      MineCardBinding binding_vHeader = MineCardBinding.bind(vHeader);

      id = R.id.vp_zones;
      ViewPager2 vpZones = rootView.findViewById(id);
      if (vpZones == null) {
        break missingId;
      }

      return new ZonesPagerBinding((ConstraintLayout) rootView, ablHeader, cvLoading, srlRefresh,
          tlZones, tvTitle, binding_vHallClosed, binding_vHeader, vpZones);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
