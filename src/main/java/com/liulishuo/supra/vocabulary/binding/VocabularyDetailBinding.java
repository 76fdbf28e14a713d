/*
 * Binds a screen layout with a ConstraintLayout root holding a loading view, a title view and a
 * RecyclerView for the detail list. There is no inflate, so bind must be given a view tree that is
 * already built. The three lookups run in a fixed order. The first that returns null ends binding
 * with an exception naming its ID; otherwise the root is cast and all four views are stored.
 */
package com.liulishuo.supra.vocabulary.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.widget.ProgressLoadingView;
import com.liulishuo.supra.ui.widget.TitleView;
import com.liulishuo.supra.vocabulary.R;

/**
 * A view binding for a layout with a title, a loading view and a detail list.
 *
 * @see ViewBinding
 */
public final class VocabularyDetailBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout so that getRoot returns that type directly.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressLoadingView loadingView;
    @NonNull
    public final TitleView titleView;
    @NonNull
    public final RecyclerView detailList;

    private VocabularyDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ProgressLoadingView loadingView,
            @NonNull TitleView titleView,
            @NonNull RecyclerView detailList
    ) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.titleView = titleView;
        this.detailList = detailList;
    }

    /**
     * Binds the {@code root} {@link View} to the {@link VocabularyDetailBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link VocabularyDetailBinding}.
     */
    @NonNull
    public static VocabularyDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order is loading view, title, list; with the loading view present and the title
            // missing, id holds cv_title when the block ends, and the message names it.
            id = R.id.cv_loading;
            ProgressLoadingView loadingView = rootView.findViewById(id);
            if (loadingView != null) {
                id = R.id.cv_title;
                TitleView titleView = rootView.findViewById(id);
                if (titleView != null) {
                    id = R.id.rv_detail;
                    RecyclerView detailList = rootView.findViewById(id);
                    if (detailList != null) {
                        // The root is cast only after all three children are found, so a root that
                        // is not a ConstraintLayout fails here with ClassCastException.
                        return new VocabularyDetailBinding((ConstraintLayout) rootView, loadingView,
                                titleView, detailList);
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the recorded integer ID into the package-qualified name shown in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
