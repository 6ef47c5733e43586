/*
 * Ties the floating_button_panorama_info_layout layout, whose root is a ScrollView, to typed
 * references for twenty-four child views: two ExtendedButtons, one ImageView, fifteen TextViews,
 * one ExtendedTextView, three LinearLayoutCompat containers and two plain Views. Both inflate
 * overloads inflate the layout and pass the result to bind, and bind may also be called directly
 * on a view inflated elsewhere. bind checks the children one at a time in a fixed order and calls
 * the private constructor only after all are found, so every public field is non-null. The first
 * absent ID stops binding with a NullPointerException.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedButton;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class FloatingButtonPanoramaInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ExtendedButton btnVisitRoundshot;

    @NonNull
    public final ExtendedButton btnVisitWebsite;

    @NonNull
    public final ImageView ivRoundshotLogo;

    @NonNull
    public final TextView livecamTitle;

    @NonNull
    public final LinearLayoutCompat llFirstColumn;

    @NonNull
    public final LinearLayoutCompat llSecondColumn;

    /**
     * Child view found by R.id.parent inside this layout. Despite its name, it is unrelated to the
     * ViewGroup argument of inflate.
     */
    @NonNull
    public final LinearLayoutCompat parent;

    /**
     * Typed as plain View, so any view carrying this ID is accepted; bind checks only that it
     * exists.
     */
    @NonNull
    public final View separartor1;

    @NonNull
    public final View separartor2;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAltitude;

    @NonNull
    public final TextView tvAngle;

    @NonNull
    public final TextView tvCanton;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvInterval;

    @NonNull
    public final TextView tvLat;

    @NonNull
    public final ExtendedTextView tvLivecamInfo;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvLong;

    @NonNull
    public final TextView tvNightImages;

    /**
     * Declared as TextView here, while the fire map alarm binding in this package expects an
     * ExtendedTextView under the same R.id.tvNigtly; ID constants are shared across layouts, so
     * the expected type depends on which layout is bound.
     */
    @NonNull
    public final TextView tvNigtly;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvUpdated;

    @NonNull
    public final TextView tvWebsite;

    /**
     * Private, so instances come only from bind after every argument has been found; it stores
     * references without checking them.
     */
    private FloatingButtonPanoramaInfoLayoutBinding(@NonNull ScrollView rootView,
            @NonNull ExtendedButton btnVisitRoundshot, @NonNull ExtendedButton btnVisitWebsite,
            @NonNull ImageView ivRoundshotLogo, @NonNull TextView livecamTitle,
            @NonNull LinearLayoutCompat llFirstColumn, @NonNull LinearLayoutCompat llSecondColumn,
            @NonNull LinearLayoutCompat parent, @NonNull View separartor1,
            @NonNull View separartor2, @NonNull TextView tvAddress, @NonNull TextView tvAltitude,
            @NonNull TextView tvAngle, @NonNull TextView tvCanton, @NonNull TextView tvCountry,
            @NonNull TextView tvInterval, @NonNull TextView tvLat,
            @NonNull ExtendedTextView tvLivecamInfo, @NonNull TextView tvLocation,
            @NonNull TextView tvLong, @NonNull TextView tvNightImages, @NonNull TextView tvNigtly,
            @NonNull TextView tvOwner, @NonNull TextView tvUpdated, @NonNull TextView tvWebsite) {
        this.rootView = rootView;
        this.btnVisitRoundshot = btnVisitRoundshot;
        this.btnVisitWebsite = btnVisitWebsite;
        this.ivRoundshotLogo = ivRoundshotLogo;
        this.livecamTitle = livecamTitle;
        this.llFirstColumn = llFirstColumn;
        this.llSecondColumn = llSecondColumn;
        this.parent = parent;
        this.separartor1 = separartor1;
        this.separartor2 = separartor2;
        this.tvAddress = tvAddress;
        this.tvAltitude = tvAltitude;
        this.tvAngle = tvAngle;
        this.tvCanton = tvCanton;
        this.tvCountry = tvCountry;
        this.tvInterval = tvInterval;
        this.tvLat = tvLat;
        this.tvLivecamInfo = tvLivecamInfo;
        this.tvLocation = tvLocation;
        this.tvLong = tvLong;
        this.tvNightImages = tvNightImages;
        this.tvNigtly = tvNigtly;
        this.tvOwner = tvOwner;
        this.tvUpdated = tvUpdated;
        this.tvWebsite = tvWebsite;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach, so the root's layout attributes are not resolved against
     * a container, and the caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attachToRoot false produces LayoutParams suited to
        // that parent without adding the view; the optional addView below then attaches it with
        // those params.
        View root = inflater.inflate(R.layout.floating_button_panorama_info_layout, parent, false);
        // With attachToParent true, parent must be non-null or addView throws a
        // NullPointerException; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding bind(@NonNull View rootView) {
        // Look up every required child view; the first missing one is reported by its ID.
        int id;
        // Any failed lookup breaks to the throw after this block with id still naming that lookup,
        // so the first ID in this order wins. Example: if the first four children resolve but
        // llFirstColumn does not, id is R.id.llFirstColumn, the later lookups never run, and the
        // message names llFirstColumn even if other children are also missing.
        missingId: {
            id = R.id.btnVisitRoundshot;
            // findChildViewById searches only below rootView and returns null on no match; the
            // cast throws ClassCastException if a view of another type carries the ID.
            ExtendedButton btnVisitRoundshot = (ExtendedButton) ViewBindings.findChildViewById(rootView, R.id.btnVisitRoundshot);
            if (btnVisitRoundshot == null) {
                break missingId;
            }

            id = R.id.btnVisitWebsite;
            ExtendedButton btnVisitWebsite = (ExtendedButton) ViewBindings.findChildViewById(rootView, R.id.btnVisitWebsite);
            if (btnVisitWebsite == null) {
                break missingId;
            }

            id = R.id.ivRoundshotLogo;
            ImageView ivRoundshotLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivRoundshotLogo);
            if (ivRoundshotLogo == null) {
                break missingId;
            }

            id = R.id.livecamTitle;
            TextView livecamTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.livecamTitle);
            if (livecamTitle == null) {
                break missingId;
            }

            id = R.id.llFirstColumn;
            LinearLayoutCompat llFirstColumn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llFirstColumn);
            if (llFirstColumn == null) {
                break missingId;
            }

            id = R.id.llSecondColumn;
            LinearLayoutCompat llSecondColumn = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.llSecondColumn);
            if (llSecondColumn == null) {
                break missingId;
            }

            id = R.id.parent;
            // This local shares its name with the public field and holds the child whose ID is
            // parent, not a container of rootView.
            LinearLayoutCompat parent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.parent);
            if (parent == null) {
                break missingId;
            }

            id = R.id.separartor1;
            // No cast is needed because the field type is View, so this lookup can fail only when
            // the ID is absent.
            View separartor1 = ViewBindings.findChildViewById(rootView, R.id.separartor1);
            if (separartor1 == null) {
                break missingId;
            }

            id = R.id.separartor2;
            View separartor2 = ViewBindings.findChildViewById(rootView, R.id.separartor2);
            if (separartor2 == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAddress);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvAltitude;
            TextView tvAltitude = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAltitude);
            if (tvAltitude == null) {
                break missingId;
            }

            id = R.id.tvAngle;
            TextView tvAngle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAngle);
            if (tvAngle == null) {
                break missingId;
            }

            id = R.id.tvCanton;
            TextView tvCanton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCanton);
            if (tvCanton == null) {
                break missingId;
            }

            id = R.id.tvCountry;
            TextView tvCountry = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountry);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tvInterval;
            TextView tvInterval = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvInterval);
            if (tvInterval == null) {
                break missingId;
            }

            id = R.id.tvLat;
            TextView tvLat = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLat);
            if (tvLat == null) {
                break missingId;
            }

            id = R.id.tvLivecamInfo;
            ExtendedTextView tvLivecamInfo = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.tvLivecamInfo);
            if (tvLivecamInfo == null) {
                break missingId;
            }

            id = R.id.tvLocation;
            TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLocation);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvLong;
            TextView tvLong = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvLong);
            if (tvLong == null) {
                break missingId;
            }

            id = R.id.tvNightImages;
            TextView tvNightImages = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNightImages);
            if (tvNightImages == null) {
                break missingId;
            }

            id = R.id.tvNigtly;
            // The cast accepts a TextView or any subclass of it under this ID.
            TextView tvNigtly = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNigtly);
            if (tvNigtly == null) {
                break missingId;
            }

            id = R.id.tvOwner;
            TextView tvOwner = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvOwner);
            if (tvOwner == null) {
                break missingId;
            }

            id = R.id.tvUpdated;
            TextView tvUpdated = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvUpdated);
            if (tvUpdated == null) {
                break missingId;
            }

            id = R.id.tvWebsite;
            TextView tvWebsite = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWebsite);
            if (tvWebsite == null) {
                break missingId;
            }

            // Requires the bound root to be a ScrollView; any other root fails with
            // ClassCastException only after all children have been found.
            return new FloatingButtonPanoramaInfoLayoutBinding((ScrollView) rootView,
                    btnVisitRoundshot, btnVisitWebsite, ivRoundshotLogo, livecamTitle,
                    llFirstColumn, llSecondColumn, parent, separartor1, separartor2, tvAddress,
                    tvAltitude, tvAngle, tvCanton, tvCountry, tvInterval, tvLat, tvLivecamInfo,
                    tvLocation, tvLong, tvNightImages, tvNigtly, tvOwner, tvUpdated, tvWebsite);
        }
        // getResourceName turns the numeric ID into the package:id/name form, so the message shows
        // the view's resource name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
