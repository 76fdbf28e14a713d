/*
 * Holds typed references to the views of the bar_dialog_leave layout: a LinearLayout root with
 * content, continue, quit and title TextViews. The one-argument inflate() delegates with no parent
 * and no attaching. The three-argument form inflates the layout, optionally adds the view to
 * parent, and passes the root to bind(). bind() finds the four children by id and throws
 * NullPointerException naming the first one that is absent.
 */
package com.liulishuo.supra.bar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.liulishuo.supra.bar.R;


public final class LeaveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Holds the view with id tv_continue.
   */
  @NonNull
  public final TextView continueText;

  /**
   * Holds the view with id tv_quit.
   */
  @NonNull
  public final TextView quitText;

  @NonNull
  public final TextView tvTitle;

  private LeaveDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvContinue, @NonNull TextView tvQuit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.continueText = tvContinue;
    this.quitText = tvQuit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachParent) {
    View root = inflater.inflate(R.layout.bar_dialog_leave, parent, false);
    // Adding the view here rather than through the inflater keeps the returned root equal to the
    // inflated layout. Parent must be non-null when attachParent is true.
    if (attachParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in the order content, continue, quit, title. id always holds the last id tried,
    // so the message names the first missing view.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = rootView.findViewById(id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LeaveDialogBinding((LinearLayout) rootView, tvContent, tvContinue, tvQuit,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
