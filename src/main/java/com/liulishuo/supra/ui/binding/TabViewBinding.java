/*
 * Binds the icon, unread-count view, title text and red-dot view of a tab into public final
 * fields. inflate adds the layout to a required parent and binds from that parent. bind looks each
 * view up by id and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding holds all four views.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class TabViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SuperTextView unreadCount;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View redDot;

    private TabViewBinding(@NonNull View rootView, @NonNull ImageView icon,
                           @NonNull SuperTextView unreadCount, @NonNull TextView titleText,
                           @NonNull View redDot) {
        this.rootView = rootView;
        this.icon = icon;
        this.unreadCount = unreadCount;
        this.titleText = titleText;
        this.redDot = redDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabViewBinding inflate(@NonNull LayoutInflater inflater,
                                         @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with message parent before inflation.
        Objects.requireNonNull(parent, "parent");
        // The non-null root attaches the views to parent, so parent rather than the layout's top
        // view is the binding root.
        inflater.inflate(R.layout.ui_tab_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TabViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Ids here are camelCase; the check order is icon, unread count, title, red dot, and the
        // first null ends the search with that id reported.
        missingId: {
            id = R.id.ivIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.stvUnreadCount;
            SuperTextView unreadCount = rootView.findViewById(id);
            if (unreadCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vRedDot;
            View redDot = rootView.findViewById(id);
            if (redDot == null) {
                break missingId;
            }

            // All four lookups succeeded; the root is stored uncast.
            return new TabViewBinding(rootView, icon, unreadCount, titleText, redDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
