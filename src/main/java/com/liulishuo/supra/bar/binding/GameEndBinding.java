/*
 * Binds the three text views of the bar_view_game_end layout to fields in one holder. inflate adds
 * the layout's children straight into a caller-supplied parent and then hands that parent to bind,
 * so the parent itself becomes the root. bind resolves each view by id in a fixed order and either
 * builds the holder or throws naming the first id it could not find.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

import java.util.Objects;

public final class GameEndBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was passed to bind; it is not a
   * separately inflated root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTips;

  private GameEndBinding(@NonNull View rootView, @NonNull TextView tvContent,
      @NonNull TextView tvCountDown, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCountDown = tvCountDown;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameEndBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated or searched.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bar_view_game_end, parent);
    return bind(parent);
  }

  @NonNull
  public static GameEndBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new GameEndBinding(rootView, tvContent, tvCountDown, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
