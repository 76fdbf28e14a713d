/*
 * Wraps the alert dialog layout. inflate builds the view tree, and bind finds the content,
 * negative, positive and title text views under the root by id. The private constructor then
 * stores them in public final fields. bind is the only path to an instance, so a binding exists
 * only when all four views were found; otherwise bind throws a NullPointerException naming the
 * missing id. The root must be a LinearLayout.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.liulishuo.supra.ui.R;

public final class AlertDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView negativeButton;

    @NonNull
    public final TextView positiveButton;

    @NonNull
    public final TextView titleText;

    private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
                               @NonNull TextView negativeButton, @NonNull TextView positiveButton,
                               @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the result is a detached view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done by hand below, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ui_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup records its id before searching and breaks out on null, so the code after
        // the block reports the first missing view in the order content, negative, positive,
        // title.
        missingId: {
            id = R.id.tv_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_negative;
            TextView negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.tv_positive;
            TextView positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout; any other view type
            // throws ClassCastException.
            return new AlertDialogBinding((LinearLayout) rootView, contentText, negativeButton,
                    positiveButton, titleText);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
