/*
 * Popup window tied to an anchor view. start() shows it with a transparent background at the
 * window's top-left corner, but only when the anchor is attached and the popup is not already
 * open. dismissAndClear() drops the listener and then closes it.
 */
package com.liulishuo.supra.center.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import org.jetbrains.annotations.Nullable;

public final class KeyboardHeightProvider extends PopupWindow {
    private View anchorView;
    private KeyboardHeightListener listener;

    public KeyboardHeightProvider(View anchorView) {
        // The popup is built from the anchor's context, so the anchor must be non-null.
        super(anchorView.getContext());
        this.anchorView = anchorView;
    }

    public final View rootView() {
        return anchorView;
    }

    public final void dismissAndClear() {
        listener = null;
        dismiss();
    }

    public final void setListener(@Nullable KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public final void start() {
        // Calling start repeatedly does nothing while the popup is open.
        if (isShowing()) return;
        // A null window token means the anchor is not yet attached, and the popup needs that
        // window to be shown.
        if (anchorView.getWindowToken() == null) return;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
