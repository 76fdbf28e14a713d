/*
 * Holds typed references to the two images and one text view of the empty-state layout, so callers
 * do not repeat lookups. inflate adds the layout's views directly into a caller-supplied parent
 * and then hands that parent to bind. bind finds each child by id and either builds the holder or
 * throws, naming the first absent id. The parent therefore becomes the binding's root.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.bar.R;

import java.util.Objects;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ImageView emptyBgIcon;

  @NonNull
  public final TextView tvEmpty;

  private EmptyBinding(@NonNull View rootView, @NonNull ImageView emptyIcon,
      @NonNull ImageView emptyBgIcon, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyBgIcon = emptyBgIcon;
    this.tvEmpty = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Two-argument inflate attaches the inflated views to parent, so parent itself, not a new
    // view, is searched and kept as root.
    inflater.inflate(R.layout.bar_prepare_empty_item, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported even when several are absent.
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty_bg;
      ImageView emptyBgIcon = rootView.findViewById(id);
      if (emptyBgIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new EmptyBinding(rootView, emptyIcon, emptyBgIcon, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
