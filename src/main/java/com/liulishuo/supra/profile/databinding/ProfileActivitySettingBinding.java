/*
 * Binds two ForwardView entries and a TitleView found under a LinearLayout root. bind looks up
 * fv_account, fv_clear_cache and tv_title in that order and throws NullPointerException naming the
 * first one absent. When all three are present, it casts the root to LinearLayout and builds the
 * binding through the private constructor.
 */
package com.liulishuo.supra.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.profile.R;
import com.liulishuo.supra.ui.widget.ForwardView;
import com.liulishuo.supra.ui.widget.TitleView;

public final class ProfileActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ForwardView accountView;

  @NonNull
  public final ForwardView clearCacheView;

  @NonNull
  public final TitleView titleView;

  private ProfileActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ForwardView accountView, @NonNull ForwardView clearCacheView,
      @NonNull TitleView titleView) {
    this.root = rootView;
    this.accountView = accountView;
    this.clearCacheView = clearCacheView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileActivitySettingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.fv_account;
      ForwardView accountView = rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.fv_clear_cache;
      // accountView and clearCacheView share the ForwardView type but come from distinct ids, so
      // each is checked for null separately.
      ForwardView clearCacheView = rootView.findViewById(id);
      if (clearCacheView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a missing child is
      // reported ahead of a wrong root class.
      return new ProfileActivitySettingBinding((LinearLayout) rootView, accountView, clearCacheView,
          titleView);
    }
    // id still holds the value set just before the failed lookup, for example R.id.fv_clear_cache
    // if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
