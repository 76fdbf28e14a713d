/*
 * Binds the home activity layout. It looks up a separator, a tab layout and a view pager under a
 * ConstraintLayout root, and fails fast if any of them is absent.
 */
package com.liulishuo.supra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.liulishuo.supra.R;
import com.liulishuo.supra.ui.widget.HomeTabLayout;

public final class AppActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final HomeTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind.
   */
  private AppActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
      @NonNull HomeTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves the
    // id of the first missing view. If both tabLayout and viewPager are absent, the message names
    // tabLayout.
    missingId: {
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      HomeTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // On success the method returns from inside the block. The cast requires the root view
      // itself to be a ConstraintLayout.
      return new AppActivityHomeBinding((ConstraintLayout) rootView, separator, tabLayout, viewPager);
    }
    // The failing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
