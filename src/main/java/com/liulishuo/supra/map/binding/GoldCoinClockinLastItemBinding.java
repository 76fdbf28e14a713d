/*
 * Holds typed references to the views of the map_gold_coin_clockin_last_item layout: a CardView
 * root, a LinearLayout, an ImageView and two TextViews. inflate builds the view tree and passes
 * its root to bind. bind looks up each child by id once and hands them all to the private
 * constructor, so callers read fields instead of searching again. If an expected child is absent,
 * bind throws instead of building a binding, so no field is ever null.
 */
package com.liulishuo.supra.map.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.map.R;

public final class GoldCoinClockinLastItemBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView goldCoinImage;

  @NonNull
  public final TextView coinAmount;

  @NonNull
  public final TextView dayTitle;

  private GoldCoinClockinLastItemBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull LinearLayout content, @NonNull ImageView goldCoinImage,
      @NonNull TextView coinAmount, @NonNull TextView dayTitle) {
    this.root = rootView;
    this.card = card;
    this.content = content;
    this.goldCoinImage = goldCoinImage;
    this.coinAmount = coinAmount;
    this.dayTitle = dayTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static GoldCoinClockinLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of parent, so bind
    // can cast it to CardView. parent still supplies the layout params, and attaching is done
    // afterwards by addView.
    View root = inflater.inflate(R.layout.map_gold_coin_clockin_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoldCoinClockinLastItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child is present.
      CardView card = (CardView) rootView;

      id = R.id.fl_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_gold_coin_image;
      ImageView goldCoinImage = rootView.findViewById(id);
      if (goldCoinImage == null) {
        break missingId;
      }

      id = R.id.tv_coin_amount;
      TextView coinAmount = rootView.findViewById(id);
      if (coinAmount == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView dayTitle = rootView.findViewById(id);
      if (dayTitle == null) {
        break missingId;
      }

      return new GoldCoinClockinLastItemBinding((CardView) rootView, card, content, goldCoinImage,
          coinAmount, dayTitle);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if tv_coin_amount is absent, the message names R.id.tv_coin_amount through getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
