package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

/**
 * A view binding for `ui_view_multi_status_loading_small.xml`.
 *
 * @see LayoutInflater
 * @see ViewGroup
 * @see ViewBinding
 */
public final class MultiStatusLoadingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView loadingBackground;
    @NonNull
    public final ProgressBar progressBar;

    private MultiStatusLoadingBinding(
            @NonNull View rootView,
            @NonNull AppCompatImageView loadingBackground,
            @NonNull ProgressBar progressBar
    ) {
        this.rootView = rootView;
        this.loadingBackground = loadingBackground;
        this.progressBar = progressBar;
    }

    /**
     * Inflates the layout into {@code parent} and binds it.
     *
     * @param parent The view group the layout is inflated into and bound from.
     */
    @NonNull
    public static MultiStatusLoadingBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // Throws NullPointerException with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The layout's views are attached to parent, so bind searches from parent and the root is
        // parent.
        inflater.inflate(R.layout.ui_view_multi_status_loading_small, parent);
        return bind(parent);
    }

    /**
     * Binds the {@code root} {@link View} to the {@link MultiStatusLoadingBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link MultiStatusLoadingBinding}.
     */
    @NonNull
    public static MultiStatusLoadingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the message names the first view not found.
        missingId:
        {
            id = R.id.iv_loading_bg;
            // If a view with this ID has another type, this assignment throws ClassCastException
            // instead of the missing-view error.
            AppCompatImageView loadingBackground = rootView.findViewById(id);
            if (loadingBackground != null) {
                id = R.id.progress_bar;
                ProgressBar progressBar = rootView.findViewById(id);
                if (progressBar != null) {
                    return new MultiStatusLoadingBinding(rootView, loadingBackground, progressBar);
                }
                // Reached when the background exists but the progress bar does not; id holds
                // progress_bar.
                break missingId;
            }
            // Reached when the background is missing; progress_bar is never looked up.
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
