/*
 * Binds the name text, summary text and red-dot view of a forward item and stores them in public
 * final fields. inflate places the layout inside a caller-given parent and binds from that parent.
 * bind looks each view up by id and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class ForwardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View redDot;

    @NonNull
    public final TextView summaryText;

    private ForwardViewBinding(@NonNull View rootView, @NonNull TextView nameText,
                               @NonNull TextView summaryText, @NonNull View redDot) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.summaryText = summaryText;
        this.redDot = redDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForwardViewBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        // Fails fast with the message parent before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, and bind then searches
        // from parent, so getRoot returns parent rather than the layout's own top view.
        inflater.inflate(R.layout.ui_forword_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ForwardViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The lookup order name, summary, red dot decides which id is reported when more than one
        // view is missing.
        missingId: {
            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView summaryText = rootView.findViewById(id);
            if (summaryText == null) {
                break missingId;
            }

            id = R.id.v_red;
            View redDot = rootView.findViewById(id);
            if (redDot == null) {
                break missingId;
            }

            // Reached only when all three lookups returned views.
            return new ForwardViewBinding((View) rootView, nameText, summaryText, redDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
