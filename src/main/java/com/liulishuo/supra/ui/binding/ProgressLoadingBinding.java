/*
 * Binds the error group, error icon, progress bar, retry text and tips text of the progress
 * loading layout into public final fields. inflate places the layout inside a required parent and
 * binds from that parent, which then serves as the root. bind looks up all five views by id and
 * throws a NullPointerException naming the first one missing, so a returned binding always holds
 * every view.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class ProgressLoadingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references rather
     * than drawing anything itself.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView retryText;

    @NonNull
    public final TextView tipsText;

    private ProgressLoadingBinding(@NonNull View rootView, @NonNull Group errorGroup,
                                   @NonNull ImageView errorIcon, @NonNull ProgressBar progressBar,
                                   @NonNull TextView retryText, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.errorGroup = errorGroup;
        this.errorIcon = errorIcon;
        this.progressBar = progressBar;
        this.retryText = retryText;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        // Throws with message parent on a null parent, before inflation.
        Objects.requireNonNull(parent, "parent");
        // The non-null root attaches the inflated views to parent, so bind searches from parent
        // and keeps it as the root.
        inflater.inflate(R.layout.ui_progress_loading, parent);
        return bind(parent);
    }

    @NonNull
    public static ProgressLoadingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The check order is group, error icon, progress bar, retry text, tips text. For example,
        // if only tv_retry and tv_tips are absent, the message names tv_retry.
        missingId: {
            id = R.id.g_error_group;
            Group errorGroup = rootView.findViewById(id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView errorIcon = rootView.findViewById(id);
            if (errorIcon == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView retryText = rootView.findViewById(id);
            if (retryText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed.
            return new ProgressLoadingBinding(rootView, errorGroup, errorIcon, progressBar,
                    retryText, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
