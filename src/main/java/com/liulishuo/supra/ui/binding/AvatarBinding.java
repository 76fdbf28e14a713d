/*
 * Holds typed references to the five views of the avatar layout, each found by ID under one root
 * view. inflate attaches the layout's views to a parent group and then binds from that parent.
 * bind works on any view whose subtree already holds the views. bind either returns a binding with
 * every field set or throws, naming the first required ID it could not find, so callers never
 * receive a partly filled binding.
 */
package com.liulishuo.supra.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.liulishuo.supra.ui.R;
import com.liulishuo.supra.ui.widget.TopCropImageView;

import java.util.Objects;

/**
 * A view binding for `ui_view_avatar.xml`.
 *
 * @see LayoutInflater
 * @see ViewGroup
 * @see ViewBinding
 */
public final class AvatarBinding implements ViewBinding {

    /**
     * The view that bind searched from and that getRoot returns; after inflate this is the parent
     * group, not a view created by inflation.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView vipBackground;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final MaterialCardView avatarCard;
    @NonNull
    public final TopCropImageView avatarImage;

    /**
     * Private, so bind is the one way to create an instance, which keeps every public field
     * non-null.
     */
    private AvatarBinding(
            @NonNull View rootView,
            @NonNull FrameLayout avatarFrame,
            @NonNull ImageView vipBackground,
            @NonNull ImageView vipIcon,
            @NonNull MaterialCardView avatarCard,
            @NonNull TopCropImageView avatarImage
    ) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.vipBackground = vipBackground;
        this.vipIcon = vipIcon;
        this.avatarCard = avatarCard;
        this.avatarImage = avatarImage;
    }

    /**
     * Inflates the layout into {@code parent} and binds it.
     *
     * @param parent The view group the layout is inflated into and bound from.
     */
    @NonNull
    public static AvatarBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        // A null parent fails here with the message "parent" before inflation; otherwise the
        // layout would not be attached and bind would be handed null.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, which is why the next
        // line binds from parent rather than from a separate inflated root.
        inflater.inflate(R.layout.ui_view_avatar, parent);
        return bind(parent);
    }

    /**
     * Binds the {@code root} {@link View} to the {@link AvatarBinding}.
     *
     * @param rootView The root {@link View} to bind to the {@link AvatarBinding}.
     */
    @NonNull
    public static AvatarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before every lookup so that, when one returns null, it still holds the ID
            // that failed; if iv_vip is absent, for example, the message names iv_vip even though
            // the two earlier views were found.
            id = R.id.fl_avatar;
            FrameLayout avatarFrame = rootView.findViewById(id);
            if (avatarFrame != null) {
                id = R.id.iv_bg_vip;
                ImageView vipBackground = rootView.findViewById(id);
                if (vipBackground != null) {
                    id = R.id.iv_vip;
                    ImageView vipIcon = rootView.findViewById(id);
                    if (vipIcon != null) {
                        id = R.id.mcv_avatar;
                        MaterialCardView avatarCard = rootView.findViewById(id);
                        if (avatarCard != null) {
                            id = R.id.riv_avatar;
                            TopCropImageView avatarImage = rootView.findViewById(id);
                            if (avatarImage != null) {
                                return new AvatarBinding(rootView, avatarFrame, vipBackground,
                                        vipIcon, avatarCard, avatarImage);
                            }
                        }
                    }
                }
            }
            // Reached after any failed lookup; it leaves the block so the code below can turn the
            // recorded ID into its resource name for the exception.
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
