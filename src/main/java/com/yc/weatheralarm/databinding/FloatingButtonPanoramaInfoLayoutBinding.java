package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.R.ViewIds;
import com.yc.weatheralarm.view.ExtendedButton;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Binding for the floating button panorama info layout, whose root is a ScrollView; each field is
 * a required child looked up once in bind().
 */
public final class FloatingButtonPanoramaInfoLayoutBinding {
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

    @NonNull
    public final LinearLayoutCompat parent;

    /**
     * Kept as a plain View because nothing beyond View is used, so any widget type under this ID
     * passes the cast.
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

    @NonNull
    public final TextView tvNigtly;

    @NonNull
    public final TextView tvOwner;

    @NonNull
    public final TextView tvUpdated;

    @NonNull
    public final TextView tvWebsite;

    /**
     * Private so callers get instances only through bind(), after every view has been checked.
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

    /**
     * The ScrollView root, the view to attach or return from a fragment.
     */
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A detached tree with no parent to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so inflate returns the layout root; attaching
        // happens below only on request.
        View root = inflater.inflate(R.layout.floating_button_panorama_info_layout, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes bind() throw after the root may already be in the parent.
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first missing required view, so a broken layout
     * shows up at bind time rather than at first use.
     */
    @NonNull
    public static FloatingButtonPanoramaInfoLayoutBinding bind(@NonNull View rootView) {
        // Look up every required child view; the first missing one is reported by its ID.
        int id;
        // id is updated before each lookup; a break leaves it naming the view that came back null,
        // which the code after this block turns into a message.
        missingId: {
            // The order of these lookups decides which ID is reported when more than one view is
            // missing.
            id = ViewIds.btnVisitRoundshot;
            ExtendedButton btnVisitRoundshot = (ExtendedButton) db_2.a(ViewIds.btnVisitRoundshot, rootView);
            if (btnVisitRoundshot == null) {
                break missingId;
            }

            id = ViewIds.btnVisitWebsite;
            ExtendedButton btnVisitWebsite = (ExtendedButton) db_2.a(ViewIds.btnVisitWebsite, rootView);
            if (btnVisitWebsite == null) {
                break missingId;
            }

            id = ViewIds.ivRoundshotLogo;
            ImageView ivRoundshotLogo = (ImageView) db_2.a(ViewIds.ivRoundshotLogo, rootView);
            if (ivRoundshotLogo == null) {
                break missingId;
            }

            id = ViewIds.livecamTitle;
            TextView livecamTitle = (TextView) db_2.a(ViewIds.livecamTitle, rootView);
            if (livecamTitle == null) {
                break missingId;
            }

            id = ViewIds.llFirstColumn;
            LinearLayoutCompat llFirstColumn = (LinearLayoutCompat) db_2.a(ViewIds.llFirstColumn, rootView);
            if (llFirstColumn == null) {
                break missingId;
            }

            id = ViewIds.llSecondColumn;
            LinearLayoutCompat llSecondColumn = (LinearLayoutCompat) db_2.a(ViewIds.llSecondColumn, rootView);
            if (llSecondColumn == null) {
                break missingId;
            }

            // This field named parent shadows nothing here, but within inflate() the name parent
            // means the container argument, not this view.
            id = ViewIds.parent;
            LinearLayoutCompat parent = (LinearLayoutCompat) db_2.a(ViewIds.parent, rootView);
            if (parent == null) {
                break missingId;
            }

            id = ViewIds.separartor1;
            // No cast, since the separators are held as plain View fields.
            View separartor1 = db_2.a(ViewIds.separartor1, rootView);
            if (separartor1 == null) {
                break missingId;
            }

            id = ViewIds.separartor2;
            View separartor2 = db_2.a(ViewIds.separartor2, rootView);
            if (separartor2 == null) {
                break missingId;
            }

            id = ViewIds.tvAddress;
            TextView tvAddress = (TextView) db_2.a(ViewIds.tvAddress, rootView);
            if (tvAddress == null) {
                break missingId;
            }

            id = ViewIds.tvAltitude;
            TextView tvAltitude = (TextView) db_2.a(ViewIds.tvAltitude, rootView);
            if (tvAltitude == null) {
                break missingId;
            }

            id = ViewIds.tvAngle;
            TextView tvAngle = (TextView) db_2.a(ViewIds.tvAngle, rootView);
            if (tvAngle == null) {
                break missingId;
            }

            id = ViewIds.tvCanton;
            TextView tvCanton = (TextView) db_2.a(ViewIds.tvCanton, rootView);
            if (tvCanton == null) {
                break missingId;
            }

            id = ViewIds.tvCountry;
            TextView tvCountry = (TextView) db_2.a(ViewIds.tvCountry, rootView);
            if (tvCountry == null) {
                break missingId;
            }

            id = ViewIds.tvInterval;
            TextView tvInterval = (TextView) db_2.a(ViewIds.tvInterval, rootView);
            if (tvInterval == null) {
                break missingId;
            }

            id = ViewIds.tvLat;
            TextView tvLat = (TextView) db_2.a(ViewIds.tvLat, rootView);
            if (tvLat == null) {
                break missingId;
            }

            id = ViewIds.tvLivecamInfo;
            ExtendedTextView tvLivecamInfo = (ExtendedTextView) db_2.a(ViewIds.tvLivecamInfo, rootView);
            if (tvLivecamInfo == null) {
                break missingId;
            }

            id = ViewIds.tvLocation;
            TextView tvLocation = (TextView) db_2.a(ViewIds.tvLocation, rootView);
            if (tvLocation == null) {
                break missingId;
            }

            id = ViewIds.tvLong;
            TextView tvLong = (TextView) db_2.a(ViewIds.tvLong, rootView);
            if (tvLong == null) {
                break missingId;
            }

            id = ViewIds.tvNightImages;
            TextView tvNightImages = (TextView) db_2.a(ViewIds.tvNightImages, rootView);
            if (tvNightImages == null) {
                break missingId;
            }

            id = ViewIds.tvNigtly;
            TextView tvNigtly = (TextView) db_2.a(ViewIds.tvNigtly, rootView);
            if (tvNigtly == null) {
                break missingId;
            }

            id = ViewIds.tvOwner;
            TextView tvOwner = (TextView) db_2.a(ViewIds.tvOwner, rootView);
            if (tvOwner == null) {
                break missingId;
            }

            id = ViewIds.tvUpdated;
            TextView tvUpdated = (TextView) db_2.a(ViewIds.tvUpdated, rootView);
            if (tvUpdated == null) {
                break missingId;
            }

            id = ViewIds.tvWebsite;
            TextView tvWebsite = (TextView) db_2.a(ViewIds.tvWebsite, rootView);
            if (tvWebsite == null) {
                break missingId;
            }

            // Casting the root to ScrollView throws ClassCastException if bind() is given a root
            // of another type, even when all children are found.
            return new FloatingButtonPanoramaInfoLayoutBinding((ScrollView) rootView,
                    btnVisitRoundshot, btnVisitWebsite, ivRoundshotLogo, livecamTitle,
                    llFirstColumn, llSecondColumn, parent, separartor1, separartor2, tvAddress,
                    tvAltitude, tvAngle, tvCanton, tvCountry, tvInterval, tvLat, tvLivecamInfo,
                    tvLocation, tvLong, tvNightImages, tvNigtly, tvOwner, tvUpdated, tvWebsite);
        }
        // Only reached by a break; the resource name, such as package:id/tvWebsite, makes the
        // message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
