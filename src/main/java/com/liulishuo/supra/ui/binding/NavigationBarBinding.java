/*
 * Binds the ten child views of a navigation bar into public final fields: main and sub icons, a
 * layout and a text for each of the start and end sides, plus a title and a divider. inflate adds
 * the layout to a required parent and calls bind on that parent, which then serves as the root.
 * bind looks each view up by id and either builds the binding with all ten views or throws a
 * NullPointerException naming the first id not found.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class NavigationBarBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView endMainIcon;

    @NonNull
    public final ImageView endSubIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final TextView endText;

    @NonNull
    public final ImageView startMainIcon;

    @NonNull
    public final ImageView startSubIcon;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final TextView startText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters run icons, layouts, texts, then divider, which differs from the field order. bind
     * passes its arguments in this same order, and because several share a type, swapping two of
     * them would still compile but bind the wrong views.
     */
    private NavigationBarBinding(@NonNull View rootView, @NonNull ImageView endMainIcon,
                                 @NonNull ImageView endSubIcon, @NonNull ImageView startMainIcon,
                                 @NonNull ImageView startSubIcon, @NonNull LinearLayout endLayout,
                                 @NonNull LinearLayout startLayout, @NonNull TextView endText,
                                 @NonNull TextView startText, @NonNull TextView titleText,
                                 @NonNull View divider) {
        this.rootView = rootView;
        this.endMainIcon = endMainIcon;
        this.endSubIcon = endSubIcon;
        this.startMainIcon = startMainIcon;
        this.startSubIcon = startSubIcon;
        this.endLayout = endLayout;
        this.startLayout = startLayout;
        this.endText = endText;
        this.startText = startText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationBarBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // Throws NullPointerException with message parent when parent is null, before anything is
        // inflated.
        Objects.requireNonNull(parent, "parent");
        // Attaches the inflated views to parent because the root argument is non-null; parent is
        // then the binding root.
        inflater.inflate(R.layout.ui_navigation_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static NavigationBarBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Ids are checked in a fixed order, end icons first and divider last, and id keeps the
        // last one tried, so the message names the first missing view in that order. For example,
        // if both ll_start and v_divider are absent, ll_start is reported.
        missingId: {
            id = R.id.iv_end_main_icon;
            ImageView endMainIcon = rootView.findViewById(id);
            if (endMainIcon == null) {
                break missingId;
            }

            id = R.id.iv_end_sub_icon;
            ImageView endSubIcon = rootView.findViewById(id);
            if (endSubIcon == null) {
                break missingId;
            }

            id = R.id.iv_start_main_icon;
            ImageView startMainIcon = rootView.findViewById(id);
            if (startMainIcon == null) {
                break missingId;
            }

            id = R.id.iv_start_sub_icon;
            ImageView startSubIcon = rootView.findViewById(id);
            if (startSubIcon == null) {
                break missingId;
            }

            id = R.id.ll_end;
            LinearLayout endLayout = rootView.findViewById(id);
            if (endLayout == null) {
                break missingId;
            }

            id = R.id.ll_start;
            LinearLayout startLayout = rootView.findViewById(id);
            if (startLayout == null) {
                break missingId;
            }

            id = R.id.tv_end_text;
            TextView endText = rootView.findViewById(id);
            if (endText == null) {
                break missingId;
            }

            id = R.id.tv_start_text;
            TextView startText = rootView.findViewById(id);
            if (startText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all ten lookups returned non-null views.
            return new NavigationBarBinding((View) rootView, endMainIcon, endSubIcon, startMainIcon,
                    startSubIcon, endLayout, startLayout, endText, startText, titleText, divider);
        }
        // Maps the numeric id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
