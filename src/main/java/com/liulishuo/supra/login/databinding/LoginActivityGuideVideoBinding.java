/*
 * Binds the guide-video screen: bind finds the PlayerView and then the skip TextView under a
 * ConstraintLayout root. It returns them in one binding or throws a NullPointerException naming
 * the first missing ID.
 */
package com.liulishuo.supra.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.liulishuo.supra.login.R;

public final class LoginActivityGuideVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvSkip;

  private LoginActivityGuideVideoBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView pvVideo,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.pvVideo = pvVideo;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityGuideVideoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.pv_video;
      PlayerView pvVideo = (PlayerView) rootView.findViewById(id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = (TextView) rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LoginActivityGuideVideoBinding((ConstraintLayout) rootView, pvVideo, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
