/*
 * Binds the verify-code tips dialog layout, whose LinearLayout root holds one required TextView.
 * Both inflate overloads funnel into bind, which finds tv_confirm or throws a NullPointerException
 * naming it.
 */
package com.liulishuo.supra.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.login.R;

public final class VerifyCodeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  private VerifyCodeTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so that parent only supplies layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_dialog_verify_code_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new VerifyCodeTipsBinding((LinearLayout) rootView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
