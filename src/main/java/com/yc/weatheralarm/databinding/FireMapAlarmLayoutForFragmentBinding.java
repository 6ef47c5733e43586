/*
 * Ties the fire_map_alarm_layout_for_fragment layout to typed references for its root
 * ConstraintLayout and thirteen named child views. Callers use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up the
 * children in a fixed order and builds an instance only after every lookup succeeds, so every
 * public field is non-null for the object's whole life. If a child is absent, bind throws a
 * NullPointerException that names the first missing resource ID.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class FireMapAlarmLayoutForFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout alarmLayoutParent;

    @NonNull
    public final ExtendedTextView alarmTitle;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final LinearLayoutCompat llFirstColumn;

    @NonNull
    public final LottieAnimationView lottieAnimation;

    @NonNull
    public final LinearLayout lottieAnimationLayout;

    @NonNull
    public final LinearLayoutCompat parentList;

    @NonNull
    public final TextView tvActiveSince;

    @NonNull
    public final TextView tvDangerLevel;

    @NonNull
    public final TextView tvMeasures;

    @NonNull
    public final ExtendedTextView tvNigtly;

    @NonNull
    public final TextView warningRegion;

    /**
     * Private so that bind is the only way to build an instance, and bind calls it only after
     * finding every child; the constructor itself just stores references and checks nothing.
     */
    private FireMapAlarmLayoutForFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout alarmLayoutParent, @NonNull ExtendedTextView alarmTitle,
            @NonNull ImageView arrowImage, @NonNull ImageView closeButton,
            @NonNull LinearLayoutCompat llFirstColumn, @NonNull LottieAnimationView lottieAnimation,
            @NonNull LinearLayout lottieAnimationLayout, @NonNull LinearLayoutCompat parentList,
            @NonNull TextView tvActiveSince, @NonNull TextView tvDangerLevel,
            @NonNull TextView tvMeasures, @NonNull ExtendedTextView tvNigtly,
            @NonNull TextView warningRegion) {
        this.rootView = rootView;
        this.alarmLayoutParent = alarmLayoutParent;
        this.alarmTitle = alarmTitle;
        this.arrowImage = arrowImage;
        this.closeButton = closeButton;
        this.llFirstColumn = llFirstColumn;
        this.lottieAnimation = lottieAnimation;
        this.lottieAnimationLayout = lottieAnimationLayout;
        this.parentList = parentList;
        this.tvActiveSince = tvActiveSince;
        this.tvDangerLevel = tvDangerLevel;
        this.tvMeasures = tvMeasures;
        this.tvNigtly = tvNigtly;
        this.warningRegion = warningRegion;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so layout attributes on the root element are not resolved against any
     * container; the caller must attach getRoot() itself.
     */
    @NonNull
    public static FireMapAlarmLayoutForFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FireMapAlarmLayoutForFragmentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater with attachToRoot false builds LayoutParams of the
        // parent's type from the root's layout attributes without adding the view yet; addView
        // then attaches it with those params. With attachToParent true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fire_map_alarm_layout_for_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FireMapAlarmLayoutForFragmentBinding bind(@NonNull View rootView) {
        // Look up every required child view; the first missing one is reported by its ID.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, leaving id set
        // to the resource that failed; only a full pass reaches the return. Example: if
        // alarmLayoutParent and alarmTitle are found but arrowImage is not, id stays
        // R.id.arrowImage and the message ends with that entry's name in the package:id/arrowImage
        // form that getResourceName returns.
        missingId: {
            id = R.id.alarmLayoutParent;
            // findChildViewById searches only the descendants of rootView and returns null when
            // nothing matches; the cast throws ClassCastException if the view carrying this ID has
            // another type.
            ConstraintLayout alarmLayoutParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.alarmLayoutParent);
            if (alarmLayoutParent == null) {
                break missingId;
            }

            id = R.id.alarmTitle;
            ExtendedTextView alarmTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.alarmTitle);
            if (alarmTitle == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.arrowImage);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.closeButton;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.llFirstColumn;
            LinearLayoutCompat llFirstColumn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llFirstColumn);
            if (llFirstColumn == null) {
                break missingId;
            }

            id = R.id.lottieAnimation;
            LottieAnimationView lottieAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.lottieAnimation);
            if (lottieAnimation == null) {
                break missingId;
            }

            id = R.id.lottieAnimationLayout;
            LinearLayout lottieAnimationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lottieAnimationLayout);
            if (lottieAnimationLayout == null) {
                break missingId;
            }

            id = R.id.parentList;
            LinearLayoutCompat parentList = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.parentList);
            if (parentList == null) {
                break missingId;
            }

            id = R.id.tvActiveSince;
            TextView tvActiveSince = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActiveSince);
            if (tvActiveSince == null) {
                break missingId;
            }

            id = R.id.tvDangerLevel;
            TextView tvDangerLevel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDangerLevel);
            if (tvDangerLevel == null) {
                break missingId;
            }

            id = R.id.tvMeasures;
            TextView tvMeasures = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMeasures);
            if (tvMeasures == null) {
                break missingId;
            }

            id = R.id.tvNigtly;
            ExtendedTextView tvNigtly = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvNigtly);
            if (tvNigtly == null) {
                break missingId;
            }

            id = R.id.warningRegion;
            TextView warningRegion = (TextView) ViewBindings.findChildViewById(rootView, R.id.warningRegion);
            if (warningRegion == null) {
                break missingId;
            }

            // Requires the bound root to be a ConstraintLayout; any other root fails with
            // ClassCastException here, after all children were found.
            return new FireMapAlarmLayoutForFragmentBinding((ConstraintLayout) rootView,
                    alarmLayoutParent, alarmTitle, arrowImage, closeButton, llFirstColumn,
                    lottieAnimation, lottieAnimationLayout, parentList, tvActiveSince,
                    tvDangerLevel, tvMeasures, tvNigtly, warningRegion);
        }
        // Reached only through a break, so id always holds the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
