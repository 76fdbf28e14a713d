/*
 * Binds the back icon and title text of the title layout into public final fields. inflate adds
 * the layout to a required parent and binds from that parent. bind looks both views up by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class TitleViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final TextView titleText;

    private TitleViewBinding(@NonNull View rootView, @NonNull AppCompatImageView backIcon,
                             @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // Rejects a null parent with message parent before inflating.
        Objects.requireNonNull(parent, "parent");
        // The non-null root attaches the inflated views to parent, so bind searches from parent
        // and keeps it as the binding root.
        inflater.inflate(R.layout.ui_title_view, parent);
        return bind(parent);
    }

    @NonNull
    public static TitleViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The back icon is checked before the title text, so the back icon's id is reported if
        // both are absent.
        missingId: {
            id = R.id.iv_back;
            AppCompatImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new TitleViewBinding((View) rootView, backIcon, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
