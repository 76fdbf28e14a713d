/*
 * Binds the clock-in dialog layout, a FrameLayout root with a progress bar, a RecyclerView list
 * and four TextViews. The two inflate overloads build the view tree from
 * map_gold_coin_clockin_dialog and hand it to bind. bind resolves the six children in order and
 * throws a NullPointerException naming the first missing one. Every field is final, so the
 * binding's public fields keep pointing at those views.
 */
package com.liulishuo.supra.map.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.map.R;

public final class ClockInDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvClockinDataList;

  @NonNull
  public final TextView tvClockinDayNumber;

  @NonNull
  public final TextView tvClockinTitle;

  @NonNull
  public final TextView tvReceiveGoldCoin;

  @NonNull
  public final TextView tvVipGetGoldCoin;

  private ClockInDialogBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvClockinDataList, @NonNull TextView tvClockinDayNumber,
      @NonNull TextView tvClockinTitle, @NonNull TextView tvReceiveGoldCoin,
      @NonNull TextView tvVipGetGoldCoin) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvClockinDataList = rvClockinDataList;
    this.tvClockinDayNumber = tvClockinDayNumber;
    this.tvClockinTitle = tvClockinTitle;
    this.tvReceiveGoldCoin = tvReceiveGoldCoin;
    this.tvVipGetGoldCoin = tvVipGetGoldCoin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached dialog view: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the inflater from attaching, and parent, when given, only lends
    // layout params. addView then attaches on request, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.map_gold_coin_clockin_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockInDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that, for example, a missing tv_clockin_title leaves id equal
    // to R.id.tv_clockin_title when control breaks out.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_clockin_data_list;
      RecyclerView rvClockinDataList = (RecyclerView) rootView.findViewById(id);
      if (rvClockinDataList == null) {
        break missingId;
      }

      id = R.id.tv_clockin_day_number;
      TextView tvClockinDayNumber = (TextView) rootView.findViewById(id);
      if (tvClockinDayNumber == null) {
        break missingId;
      }

      id = R.id.tv_clockin_title;
      TextView tvClockinTitle = (TextView) rootView.findViewById(id);
      if (tvClockinTitle == null) {
        break missingId;
      }

      id = R.id.tv_receive_gold_coin;
      TextView tvReceiveGoldCoin = (TextView) rootView.findViewById(id);
      if (tvReceiveGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_vip_get_gold_coin;
      TextView tvVipGetGoldCoin = (TextView) rootView.findViewById(id);
      if (tvVipGetGoldCoin == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new ClockInDialogBinding((FrameLayout) rootView, progressBar, rvClockinDataList,
          tvClockinDayNumber, tvClockinTitle, tvReceiveGoldCoin, tvVipGetGoldCoin);
    }
    // getResourceName resolves the integer ID through the root view's Resources to give a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
