package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.ads.db_2;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.AddCLToFavoriteWidget;
import com.yc.weatheralarm.view.AlarmActiveOnCLTileView;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class TileCurrlocLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedTextView CurrLocTileTitle;

    @NonNull
    public final ImageView background;

    @NonNull
    public final AppCompatImageView bellIcon;

    @NonNull
    public final TileWeatherLayoutBinding centerSide;

    @NonNull
    public final ProgressBar clProgress;

    /**
     * Nullable: bind looks this view up but never requires it, so callers must null-check before
     * use.
     */
    public final LottieAnimationView fireIcon;

    @NonNull
    public final AlarmActiveOnCLTileView idActAlrmFavorite;

    @NonNull
    public final AddCLToFavoriteWidget idAddCurrentLocationToFavorite;

    @NonNull
    public final ExtendedTextView idLocationTextItemTitle;

    @NonNull
    public final TileWeatherLayoutBinding leftSide1;

    @NonNull
    public final TileWeatherLayoutBinding leftSide2;

    @NonNull
    public final ImageView locIcon;

    @NonNull
    public final ConstraintLayout mainCLayout;

    /**
     * Nullable: a null lookup result is passed through instead of failing the bind.
     */
    public final ExtendedTextView noDataText;

    @NonNull
    public final TileWeatherLayoutBinding rightSide1;

    @NonNull
    public final TileWeatherLayoutBinding rightSide2;

    /**
     * Nullable along with rightSide4; bind only wraps these in a TileWeatherLayoutBinding when the
     * included view exists.
     */
    public final TileWeatherLayoutBinding rightSide3;

    public final TileWeatherLayoutBinding rightSide4;

    /**
     * Nullable, like tempParent; neither lookup is checked before construction.
     */
    public final RelativeLayout rlCLaddFav;

    @NonNull
    public final ConstraintLayout rlFavoriteTitle;

    public final LinearLayout tempParent;

    @NonNull
    public final ExtendedTextView unknownLocation;

    private TileCurrlocLayoutBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ExtendedTextView CurrLocTileTitle, @NonNull ImageView background,
                                     @NonNull AppCompatImageView bellIcon, @NonNull TileWeatherLayoutBinding centerSide,
                                     @NonNull ProgressBar clProgress, LottieAnimationView fireIcon,
                                     @NonNull AlarmActiveOnCLTileView idActAlrmFavorite,
                                     @NonNull AddCLToFavoriteWidget idAddCurrentLocationToFavorite,
                                     @NonNull ExtendedTextView idLocationTextItemTitle,
                                     @NonNull TileWeatherLayoutBinding leftSide1,
                                     @NonNull TileWeatherLayoutBinding leftSide2, @NonNull ImageView locIcon,
                                     @NonNull ConstraintLayout mainCLayout, ExtendedTextView noDataText,
                                     @NonNull TileWeatherLayoutBinding rightSide1,
                                     @NonNull TileWeatherLayoutBinding rightSide2,
                                     TileWeatherLayoutBinding rightSide3, TileWeatherLayoutBinding rightSide4,
                                     RelativeLayout rlCLaddFav, @NonNull ConstraintLayout rlFavoriteTitle,
                                     LinearLayout tempParent, @NonNull ExtendedTextView unknownLocation) {
        this.rootView = rootView;
        this.CurrLocTileTitle = CurrLocTileTitle;
        this.background = background;
        this.bellIcon = bellIcon;
        this.centerSide = centerSide;
        this.clProgress = clProgress;
        this.fireIcon = fireIcon;
        this.idActAlrmFavorite = idActAlrmFavorite;
        this.idAddCurrentLocationToFavorite = idAddCurrentLocationToFavorite;
        this.idLocationTextItemTitle = idLocationTextItemTitle;
        this.leftSide1 = leftSide1;
        this.leftSide2 = leftSide2;
        this.locIcon = locIcon;
        this.mainCLayout = mainCLayout;
        this.noDataText = noDataText;
        this.rightSide1 = rightSide1;
        this.rightSide2 = rightSide2;
        this.rightSide3 = rightSide3;
        this.rightSide4 = rightSide4;
        this.rlCLaddFav = rlCLaddFav;
        this.rlFavoriteTitle = rlFavoriteTitle;
        this.tempParent = tempParent;
        this.unknownLocation = unknownLocation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TileCurrlocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false and then adds the view by hand, so the layout params come
     * from parent while bind still gets the inflated root; parent must be non-null when
     * attachToParent is true.
     */
    @NonNull
    public static TileCurrlocLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tile_currloc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every child by ID under rootView; the first missing required view aborts with a
     * NullPointerException naming that ID's resource name.
     */
    @NonNull
    public static TileCurrlocLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the labeled block to the exception below.
        int id;
        // Each lookup sets id before the check so the code after the block reports the view that
        // was actually missing.
        missingId: {
            id = R.id.CurrLocTileTitle;
            ExtendedTextView CurrLocTileTitle = db_2.a(id, (View) rootView);
            if (CurrLocTileTitle == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = db_2.a(id, (View) rootView);
            if (background == null) {
                break missingId;
            }

            id = R.id.bellIcon;
            AppCompatImageView bellIcon = db_2.a(id, (View) rootView);
            if (bellIcon == null) {
                break missingId;
            }

            id = R.id.center_side;
            View centerSide = db_2.a(id, (View) rootView);
            if (centerSide == null) {
                break missingId;
            }

            // Each included tile is bound right after its null check, so a missing view inside an
            // include fails in TileWeatherLayoutBinding.bind before later IDs are looked up.
            TileWeatherLayoutBinding binding_centerSide = TileWeatherLayoutBinding.bind(centerSide);
            id = R.id.clProgress;
            ProgressBar clProgress = db_2.a(id, (View) rootView);
            if (clProgress == null) {
                break missingId;
            }

            // Optional view: looked up without setting id or checking for null.
            LottieAnimationView fireIcon = db_2.a(R.id.fireIcon, (View) rootView);

            id = R.id.idActAlrmFavorite;
            AlarmActiveOnCLTileView idActAlrmFavorite = db_2.a(id, (View) rootView);
            if (idActAlrmFavorite == null) {
                break missingId;
            }

            id = R.id.idAddCurrentLocationToFavorite;
            AddCLToFavoriteWidget idAddCurrentLocationToFavorite = db_2.a(id, (View) rootView);
            if (idAddCurrentLocationToFavorite == null) {
                break missingId;
            }

            id = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = db_2.a(id, (View) rootView);
            if (idLocationTextItemTitle == null) {
                break missingId;
            }

            id = R.id.left_side1;
            View leftSide1 = db_2.a(id, (View) rootView);
            if (leftSide1 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_leftSide1 = TileWeatherLayoutBinding.bind(leftSide1);
            id = R.id.left_side2;
            View leftSide2 = db_2.a(id, (View) rootView);
            if (leftSide2 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_leftSide2 = TileWeatherLayoutBinding.bind(leftSide2);
            id = R.id.locIcon;
            ImageView locIcon = db_2.a(id, (View) rootView);
            if (locIcon == null) {
                break missingId;
            }

            // mainCLayout is the root itself, not a child lookup; this cast and the one in the
            // return throw ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout mainCLayout = (ConstraintLayout) rootView;

            // id is updated here even though a null result is accepted, so it only matters if a
            // later required check fails first.
            id = R.id.noDataText;
            ExtendedTextView noDataText = db_2.a(id, (View) rootView);

            id = R.id.right_side1;
            View rightSide1 = db_2.a(id, (View) rootView);
            if (rightSide1 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_rightSide1 = TileWeatherLayoutBinding.bind(rightSide1);
            id = R.id.right_side2;
            View rightSide2 = db_2.a(id, (View) rootView);
            if (rightSide2 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_rightSide2 = TileWeatherLayoutBinding.bind(rightSide2);
            // Optional include: binding stays null when the view is absent, matching the nullable
            // rightSide3 field.
            View rightSide3 = db_2.a(R.id.right_side3, (View) rootView);
            TileWeatherLayoutBinding binding_rightSide3;
            if (rightSide3 != null) {
                binding_rightSide3 = TileWeatherLayoutBinding.bind(rightSide3);
            } else {
                binding_rightSide3 = null;
            }

            View rightSide4 = db_2.a(R.id.right_side4, (View) rootView);
            TileWeatherLayoutBinding binding_rightSide4;
            if (rightSide4 != null) {
                binding_rightSide4 = TileWeatherLayoutBinding.bind(rightSide4);
            } else {
                binding_rightSide4 = null;
            }

            RelativeLayout rlCLaddFav = db_2.a(R.id.rlCLaddFav, rootView);

            id = R.id.rlFavoriteTitle;
            ConstraintLayout rlFavoriteTitle = db_2.a(id, (View) rootView);
            if (rlFavoriteTitle == null) {
                break missingId;
            }

            LinearLayout tempParent = db_2.a(R.id.tempParent, rootView);

            id = R.id.unknownLocation;
            ExtendedTextView unknownLocation = db_2.a(id, (View) rootView);
            if (unknownLocation == null) {
                break missingId;
            }

            return new TileCurrlocLayoutBinding((ConstraintLayout) rootView, CurrLocTileTitle,
                    background, bellIcon, binding_centerSide, clProgress, fireIcon, idActAlrmFavorite,
                    idAddCurrentLocationToFavorite, idLocationTextItemTitle, binding_leftSide1,
                    binding_leftSide2, locIcon, mainCLayout, noDataText, binding_rightSide1,
                    binding_rightSide2, binding_rightSide3, binding_rightSide4, rlCLaddFav,
                    rlFavoriteTitle, tempParent, unknownLocation);
        }
        // Reached only via break; id holds the last required ID that was looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
