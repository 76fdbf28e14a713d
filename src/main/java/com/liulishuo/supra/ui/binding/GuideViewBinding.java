/*
 * Binds the arrow icon and tips text of the guide layout into public final fields. inflate adds
 * the layout to a required parent and binds from that parent. bind looks both views up by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class GuideViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView tipsText;

    private GuideViewBinding(@NonNull View rootView, @NonNull ImageView arrowIcon,
                             @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        // A null parent throws here with message parent, before inflation.
        Objects.requireNonNull(parent, "parent");
        // inflate with a non-null root attaches the views to parent, so the binding below uses
        // parent as its root and searches beneath it.
        inflater.inflate(R.layout.ui_guide, parent);
        return bind(parent);
    }

    @NonNull
    public static GuideViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The arrow is checked before the tips text, so a layout missing both reports the arrow
        // id.
        missingId: {
            id = R.id.iv_arrow;
            ImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            return new GuideViewBinding((View) rootView, arrowIcon, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
