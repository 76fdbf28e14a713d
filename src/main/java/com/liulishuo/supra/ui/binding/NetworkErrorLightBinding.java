/*
 * Binds the shimmer layout, confirm text and tips text of the light network-error layout into
 * public final fields. inflate places the layout inside a required parent and binds from that
 * parent. bind finds each view by id and throws a NullPointerException naming the first id not
 * found. Its ids and fields match the dark variant; only the inflated layout differs.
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

public final class NetworkErrorLightBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView tipsText;

    private NetworkErrorLightBinding(@NonNull View rootView,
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
    public static NetworkErrorLightBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // Rejects a null parent with message parent before any inflation.
        Objects.requireNonNull(parent, "parent");
        // Because the root argument is non-null, the inflated views are attached to parent, and
        // bind then searches from parent and keeps it as the root.
        inflater.inflate(R.layout.ui_network_error_light, parent);
        return bind(parent);
    }

    @NonNull
    public static NetworkErrorLightBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Shimmer is checked first and tips last; id holds the failing lookup when the block is
        // left early.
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

            // Reached only when all three views exist; the root is kept uncast.
            return new NetworkErrorLightBinding(rootView, shimmerLayout, confirmText, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
