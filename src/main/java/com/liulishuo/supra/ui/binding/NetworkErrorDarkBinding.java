/*
 * Binds the shimmer layout, confirm text and tips text of the dark network-error layout into
 * public final fields. inflate adds the layout to a required parent and binds from that parent.
 * bind looks up each view by id and throws a NullPointerException naming the first one that is
 * missing. It uses the same three ids as the light variant and differs only in the layout it
 * inflates.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.liulishuo.supra.ui.R;

import java.util.Objects;

public final class NetworkErrorDarkBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tipsText;

    private NetworkErrorDarkBinding(@NonNull View rootView,
                                    @NonNull ShimmerFrameLayout shimmerLayout,
                                    @NonNull TextView confirmText, @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.confirmText = confirmText;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkErrorDarkBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // A null parent throws NullPointerException with message parent before inflation.
        Objects.requireNonNull(parent, "parent");
        // The non-null root attaches the views to parent, so parent, not the layout's top view,
        // becomes the binding root.
        inflater.inflate(R.layout.ui_network_error_dark, parent);
        return bind(parent);
    }

    @NonNull
    public static NetworkErrorDarkBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The order shimmer, confirm, tips decides which id the error names when several views are
        // missing.
        missingId: {
            id = R.id.fl_shimmer;
            ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView confirmText = rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }

            // The root is stored as given, so any View type is accepted.
            return new NetworkErrorDarkBinding(rootView, shimmerLayout, confirmText, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
