/*
 * Binds one clock-in list item whose root is a CardView holding a FrameLayout and two TextViews.
 * Only the three-argument inflate exists, so the parent is always passed explicitly. It inflates
 * map_gold_coin_clockin_item and passes the root to bind, which resolves the children or throws a
 * NullPointerException naming the first missing ID.
 */
package com.liulishuo.supra.map.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.map.R;

public final class ClockInItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvCoinAmount;

  @NonNull
  public final TextView tvDayTitle;

  private ClockInItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flContent, @NonNull TextView tvCoinAmount, @NonNull TextView tvDayTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flContent = flContent;
    this.tvCoinAmount = tvCoinAmount;
    this.tvDayTitle = tvDayTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockInItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false stops the inflater from attaching; a non-null
    // parent is needed when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.map_gold_coin_clockin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockInItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView throws ClassCastException before
      // any ID is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView tvCoinAmount = (TextView) rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = (TextView) rootView.findViewById(id);
      if (tvDayTitle == null) {
        break missingId;
      }

      return new ClockInItemBinding((CardView) rootView, cardView, flContent, tvCoinAmount,
          tvDayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
