/*
 * Binds the word card layout: a FrameLayout root, eleven views found directly by ID, and a nested
 * PhoneticsBinding built from the v_phonetics child. bind walks the IDs in a fixed order and
 * records each ID before looking it up. It throws naming the first ID that has no view. Partway
 * through, the root itself is cast to FrameLayout. There is no inflate, so the layout must already
 * be inflated, and callers get back either a binding with every field set or an exception.
 */
package com.liulishuo.supra.vocabulary.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.widget.PartialLoadingView;
import com.liulishuo.supra.vocabulary.R;

/**
 * A view binding for a word card layout.
 *
 * @see ViewBinding
 */
public final class WordCardBinding implements ViewBinding {

    /**
     * The same object as rootFrame: both are the view passed to bind after its cast to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final PartialLoadingView loadingView;
    /**
     * Exposes the root as a public field; getRoot returns the same FrameLayout instance, so the
     * two can be used interchangeably.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final FrameLayout vipLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout briefLayout;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView purchaseText;
    @NonNull
    public final AppCompatTextView showDetailText;
    @NonNull
    public final TextView wordText;
    /**
     * A nested binding over the v_phonetics subtree rather than a single view; its own fields
     * reach the sound views and phonetic texts.
     */
    @NonNull
    public final PhoneticsBinding phonetics;
    @NonNull
    public final View showDetailView;

    /**
     * Private and called from bind alone, after every lookup has succeeded, so no field is left
     * null.
     */
    private WordCardBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull PartialLoadingView loadingView,
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout vipLayout,
            @NonNull ImageView arrowIcon,
            @NonNull LinearLayout briefLayout,
            @NonNull FrameLayout containerLayout,
            @NonNull TextView emptyText,
            @NonNull TextView purchaseText,
            @NonNull AppCompatTextView showDetailText,
            @NonNull TextView wordText,
            @NonNull PhoneticsBinding phonetics,
            @NonNull View showDetailView
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.rootFrame = rootFrame;
        this.vipLayout = vipLayout;
        this.arrowIcon = arrowIcon;
        this.briefLayout = briefLayout;
        this.containerLayout = containerLayout;
        this.emptyText = emptyText;
        this.purchaseText = purchaseText;
        this.showDetailText = showDetailText;
        this.wordText = wordText;
        this.phonetics = phonetics;
        this.showDetailView = showDetailView;
    }

    /**
     * Binds the {@code root} {@link View} to the {@link WordCardBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link WordCardBinding}.
     */
    @NonNull
    public static WordCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.cl_content;
            ConstraintLayout contentLayout = rootView.findViewById(id);
            if (contentLayout != null) {
                id = R.id.cv_loading;
                PartialLoadingView loadingView = rootView.findViewById(id);
                if (loadingView != null) {
                    // The root is cast here, after the content and loading lookups, so a root that
                    // is not a FrameLayout throws ClassCastException once those two are found and
                    // before fl_vip is looked up.
                    FrameLayout rootFrame = (FrameLayout) rootView;
                    id = R.id.fl_vip;
                    FrameLayout vipLayout = rootView.findViewById(id);
                    if (vipLayout != null) {
                        id = R.id.iv_arrow;
                        ImageView arrowIcon = rootView.findViewById(id);
                        if (arrowIcon != null) {
                            id = R.id.ll_brief;
                            LinearLayout briefLayout = rootView.findViewById(id);
                            if (briefLayout != null) {
                                id = R.id.ll_container;
                                FrameLayout containerLayout = rootView.findViewById(id);
                                if (containerLayout != null) {
                                    id = R.id.tv_empty;
                                    TextView emptyText = rootView.findViewById(id);
                                    if (emptyText != null) {
                                        id = R.id.tv_purchase;
                                        TextView purchaseText = rootView.findViewById(id);
                                        if (purchaseText != null) {
                                            id = R.id.tv_show_detail;
                                            // findViewById is generic, so if the view under this
                                            // ID is of an unrelated class, the assignment throws
                                            // ClassCastException instead of yielding null; the
                                            // same holds for every typed lookup in this method.
                                            AppCompatTextView showDetailText =
                                                    rootView.findViewById(id);
                                            if (showDetailText != null) {
                                                id = R.id.tv_word;
                                                TextView wordText = rootView.findViewById(id);
                                                if (wordText != null) {
                                                    id = R.id.v_phonetics;
                                                    View vPhonetics = rootView.findViewById(id);
                                                    if (vPhonetics != null) {
                                                        // PhoneticsBinding.bind needs this view to be a
                                                        // FlexboxLayout holding its four views; if one is
                                                        // missing, it throws its own exception naming that
                                                        // inner ID, which passes straight out of this
                                                        // method, and v_show_detail is never looked up.
                                                        PhoneticsBinding phonetics =
                                                                PhoneticsBinding.bind(vPhonetics);
                                                        id = R.id.v_show_detail;
                                                        View showDetailView =
                                                                rootView.findViewById(id);
                                                        if (showDetailView != null) {
                                                            // rootFrame is passed twice, filling both the
                                                            // private root returned by getRoot and the public
                                                            // rootFrame field.
                                                            return new WordCardBinding(rootFrame,
                                                                    contentLayout, loadingView,
                                                                    rootFrame, vipLayout, arrowIcon,
                                                                    briefLayout,
                                                                    containerLayout, emptyText,
                                                                    purchaseText, showDetailText,
                                                                    wordText, phonetics,
                                                                    showDetailView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Failures below the loading-view level fall out of their nested ifs to this
                    // break with id still set to the failed ID, for example R.id.tv_purchase when
                    // only the purchase text is missing.
                    break missingId;
                }
                // Reached when the loading view is absent, with id holding R.id.cv_loading.
                break missingId;
            }
            // Reached when the content layout itself is absent, so the message names cl_content.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
