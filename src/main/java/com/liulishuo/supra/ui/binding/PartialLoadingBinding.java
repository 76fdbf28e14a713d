/*
 * Binds the error group, retry icon, progress bar and error text of the partial loading layout
 * into public final fields. inflate adds the layout to a required parent and binds from that
 * parent. bind finds each view by id and throws a NullPointerException naming the first id it
 * could not find.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class PartialLoadingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout Group, which applies its visibility to the views it references rather
     * than drawing anything itself.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final AppCompatImageView retryIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView errorText;

    private PartialLoadingBinding(@NonNull View rootView, @NonNull Group errorGroup,
                                  @NonNull AppCompatImageView retryIcon,
                                  @NonNull ProgressBar progressBar, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.errorGroup = errorGroup;
        this.retryIcon = retryIcon;
        this.progressBar = progressBar;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PartialLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        // A null parent throws with message parent before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The non-null root attaches the views to parent, so parent becomes the binding root that
        // bind searches.
        inflater.inflate(R.layout.ui_partial_loading_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PartialLoadingBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookup runs group, retry icon, progress bar, error text; id holds whichever lookup
        // failed, and the first failure ends the search.
        missingId: {
            id = R.id.g_error_group;
            Group errorGroup = rootView.findViewById(id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.iv_retry;
            AppCompatImageView retryIcon = rootView.findViewById(id);
            if (retryIcon == null) {
                break missingId;
            }

            id = R.id.pb_progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_error_tip;
            TextView errorText = rootView.findViewById(id);
            if (errorText == null) {
                break missingId;
            }

            return new PartialLoadingBinding(rootView, errorGroup, retryIcon, progressBar,
                    errorText);
        }
        // getResourceName turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
