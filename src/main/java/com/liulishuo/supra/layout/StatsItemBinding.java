/*
 * Binding for the stats item layout, a LinearLayout root holding four text labels. inflate creates
 * the view and optionally attaches it to a parent. bind then looks up each label by id in order
 * and throws, naming the first missing id, if any lookup fails.
 */
package com.liulishuo.supra.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.R;

public final class StatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  private StatsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. The view is added
    // by hand below when requested.
    View root = inflater.inflate(R.layout.stats_item, parent, false);
    // Passing true here requires a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsItemBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so breaking out reports exactly the label that was not
    // found. Labels are checked from label1 to label4.
    missingId: {
      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new StatsItemBinding((LinearLayout) rootView, label1, label2, label3, label4);
    }
    // The missing id is resolved to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
