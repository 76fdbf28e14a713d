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

/**
 * A view binding for `ui_view_multi_status_error_normal.xml`.
 *
 * @see LayoutInflater
 * @see ViewGroup
 * @see ViewBinding
 */
public final class MultiStatusErrorBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView retryIcon;
    @NonNull
    public final TextView errorTipText;

    private MultiStatusErrorBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView retryIcon,
            @NonNull TextView errorTipText
    ) {
        this.rootView = rootView;
        this.retryIcon = retryIcon;
        this.errorTipText = errorTipText;
    }

    /**
     * Inflates the layout into {@code parent} and binds it.
     *
     * @param parent The view group the layout is inflated into and bound from.
     */
    @NonNull
    public static MultiStatusErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // Throws NullPointerException with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The layout's views are attached to parent, so bind searches from parent and the root is
        // parent.
        inflater.inflate(R.layout.ui_view_multi_status_error_normal, parent);
        return bind(parent);
    }

    /**
     * Binds the {@code root} {@link View} to the {@link MultiStatusErrorBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link MultiStatusErrorBinding}.
     */
    @NonNull
    public static MultiStatusErrorBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the message names the first view not found.
        missingId:
        {
            id = R.id.iv_retry;
            // If a view with this ID has another type, this assignment throws ClassCastException
            // instead of the missing-view error.
            AppCompatImageView retryIcon = rootView.findViewById(id);
            if (retryIcon != null) {
                id = R.id.tv_error_tip;
                TextView errorTipText = rootView.findViewById(id);
                if (errorTipText != null) {
                    return new MultiStatusErrorBinding(rootView, retryIcon, errorTipText);
                }
                // Reached when the retry icon exists but the tip text does not; id still holds
                // tv_error_tip.
                break missingId;
            }
            // Reached when the retry icon is missing; tv_error_tip is never looked up.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
