/*
 * Binds the four views of a phonetics layout, whose root must be a FlexboxLayout: a sound view and
 * a phonetic text for each of the uk and us variants. There is no inflate, so callers pass an
 * already-inflated root. WordCardBinding, for example, passes its v_phonetics child. bind returns
 * a complete binding or throws.
 */
package com.liulishuo.supra.vocabulary.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.liulishuo.supra.ui.widget.SafeLottieAnimationView;
import com.liulishuo.supra.vocabulary.R;

/**
 * A view binding for a phonetics layout.
 *
 * @see ViewBinding
 */
public final class PhoneticsBinding implements ViewBinding {

    /**
     * Typed as FlexboxLayout so that getRoot can return that type without a cast by callers.
     */
    @NonNull
    private final FlexboxLayout rootView;

    @NonNull
    public final SafeLottieAnimationView ukSoundView;
    @NonNull
    public final SafeLottieAnimationView usSoundView;
    @NonNull
    public final TextView ukPhoneticText;
    @NonNull
    public final TextView usPhoneticText;

    private PhoneticsBinding(
            @NonNull FlexboxLayout rootView,
            @NonNull SafeLottieAnimationView ukSoundView,
            @NonNull SafeLottieAnimationView usSoundView,
            @NonNull TextView ukPhoneticText,
            @NonNull TextView usPhoneticText
    ) {
        this.rootView = rootView;
        this.ukSoundView = ukSoundView;
        this.usSoundView = usSoundView;
        this.ukPhoneticText = ukPhoneticText;
        this.usPhoneticText = usPhoneticText;
    }

    /**
     * Binds the {@code root} {@link View} to the {@link PhoneticsBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link PhoneticsBinding}.
     */
    @NonNull
    public static PhoneticsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order uk sound, us sound, uk text, us text; when several views
            // are missing, the first in this order is the one named in the exception.
            id = R.id.slav_uk_sound;
            SafeLottieAnimationView ukSoundView = rootView.findViewById(id);
            if (ukSoundView != null) {
                id = R.id.slav_us_sound;
                SafeLottieAnimationView usSoundView = rootView.findViewById(id);
                if (usSoundView != null) {
                    id = R.id.tv_uk_phonetic;
                    TextView ukPhoneticText = rootView.findViewById(id);
                    if (ukPhoneticText != null) {
                        id = R.id.tv_us_phonetic;
                        TextView usPhoneticText = rootView.findViewById(id);
                        if (usPhoneticText != null) {
                            // The cast to FlexboxLayout comes only after all four lookups succeed,
                            // so a root of another type throws ClassCastException once the child
                            // views are known to exist.
                            return new PhoneticsBinding((FlexboxLayout) rootView, ukSoundView,
                                    usSoundView, ukPhoneticText, usPhoneticText);
                        }
                        // Every level breaks straight to the error path, leaving id at the ID
                        // whose lookup just returned null, such as R.id.tv_us_phonetic when only
                        // that text is missing.
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public FlexboxLayout getRoot() {
        return rootView;
    }
}
