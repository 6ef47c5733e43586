/*
 * Holds typed references to the views of the current-location tile layout so callers can reach
 * them without repeated ID lookups. Both inflate overloads inflate R.layout.tile_currloc_layout
 * and pass its root to bind. bind finds each child by ID, wraps the included weather sub-layouts
 * in TileWeatherLayoutBinding objects, and hands everything to the private constructor. Required
 * views must exist or bind throws. fireIcon, noDataText, rlCLaddFav, tempParent, rightSide3 and
 * rightSide4 are optional and may be null, so callers must check them before use.
 */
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
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.AddCLToFavoriteWidget;
import com.yc.weatheralarm.view.AlarmActiveOnCLTileView;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Implements ViewBinding so getRoot exposes the inflated ConstraintLayout; every field is final
 * and is set once, by bind, through the private constructor.
 */
public final class TileCurrlocLayoutBinding implements ViewBinding {
    /**
     * Root of the tile; the same object is also exposed publicly as mainCLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedTextView CurrLocTileTitle;

    @NonNull
    public final ImageView background;

    @NonNull
    public final AppCompatImageView bellIcon;

    /**
     * Binding for an included weather sub-layout, built by TileWeatherLayoutBinding.bind on the
     * view found under R.id.center_side; the leftSide and rightSide fields are filled the same
     * way.
     */
    @NonNull
    public final TileWeatherLayoutBinding centerSide;

    @NonNull
    public final ProgressBar clProgress;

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

    /**
     * Same object as the root returned by getRoot, obtained by casting rootView rather than by an
     * ID lookup.
     */
    @NonNull
    public final ConstraintLayout mainCLayout;

    /**
     * Optional; null when the inflated layout has no R.id.noDataText.
     */
    public final ExtendedTextView noDataText;

    @NonNull
    public final TileWeatherLayoutBinding rightSide1;

    @NonNull
    public final TileWeatherLayoutBinding rightSide2;

    /**
     * Optional sub-layout binding: null when R.id.right_side3 is absent, and rightSide4 likewise
     * for R.id.right_side4.
     */
    public final TileWeatherLayoutBinding rightSide3;

    public final TileWeatherLayoutBinding rightSide4;

    /**
     * Optional like tempParent below; bind stores whatever the lookup returns, including null.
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

    /**
     * Inflates without a parent, so the root is neither attached nor given layout params from a
     * container.
     */
    @NonNull
    public static TileCurrlocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileCurrlocLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the inflated root itself; the
        // parent is still passed so it can supply layout params, and attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.tile_currloc_layout, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up views in a fixed order, and each required lookup first stores its ID in id, so the
     * first missing required view is the one named in the exception. For example, if the layout
     * lacked bellIcon, id would still be R.id.bellIcon after the break, and the message would end
     * with its resource name, such as com.yc.weatheralarm:id/bellIcon.
     */
    @NonNull
    public static TileCurrlocLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the labeled block to the exception below.
        int id;
        missingId: {
            id = R.id.CurrLocTileTitle;
            ExtendedTextView CurrLocTileTitle = ViewBindings.findChildViewById((View) rootView, id);
            if (CurrLocTileTitle == null) {
                break missingId;
            }

            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById((View) rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bellIcon;
            AppCompatImageView bellIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (bellIcon == null) {
                break missingId;
            }

            id = R.id.center_side;
            View centerSide = ViewBindings.findChildViewById((View) rootView, id);
            if (centerSide == null) {
                break missingId;
            }

            // Wraps the included view in its own binding; what that sub-layout must contain is
            // decided by TileWeatherLayoutBinding.bind.
            TileWeatherLayoutBinding binding_centerSide = TileWeatherLayoutBinding.bind(centerSide);
            id = R.id.clProgress;
            ProgressBar clProgress = ViewBindings.findChildViewById((View) rootView, id);
            if (clProgress == null) {
                break missingId;
            }

            // Optional view: there is no null check, so a missing fireIcon yields a null field
            // instead of an exception.
            LottieAnimationView fireIcon = ViewBindings.findChildViewById((View) rootView, R.id.fireIcon);

            id = R.id.idActAlrmFavorite;
            AlarmActiveOnCLTileView idActAlrmFavorite = ViewBindings.findChildViewById((View) rootView, id);
            if (idActAlrmFavorite == null) {
                break missingId;
            }

            id = R.id.idAddCurrentLocationToFavorite;
            AddCLToFavoriteWidget idAddCurrentLocationToFavorite = ViewBindings.findChildViewById((View) rootView, id);
            if (idAddCurrentLocationToFavorite == null) {
                break missingId;
            }

            id = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = ViewBindings.findChildViewById((View) rootView, id);
            if (idLocationTextItemTitle == null) {
                break missingId;
            }

            id = R.id.left_side1;
            View leftSide1 = ViewBindings.findChildViewById((View) rootView, id);
            if (leftSide1 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_leftSide1 = TileWeatherLayoutBinding.bind(leftSide1);
            id = R.id.left_side2;
            View leftSide2 = ViewBindings.findChildViewById((View) rootView, id);
            if (leftSide2 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_leftSide2 = TileWeatherLayoutBinding.bind(leftSide2);
            id = R.id.locIcon;
            ImageView locIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (locIcon == null) {
                break missingId;
            }

            // The root itself is used as mainCLayout; the cast throws ClassCastException if the
            // root is not a ConstraintLayout, as does the cast at construction.
            ConstraintLayout mainCLayout = (ConstraintLayout) rootView;

            id = R.id.noDataText;
            // Optional: the result is kept even if null, and id is overwritten by the next lookup,
            // so a missing noDataText never appears in an error message.
            ExtendedTextView noDataText = ViewBindings.findChildViewById((View) rootView, id);

            id = R.id.right_side1;
            View rightSide1 = ViewBindings.findChildViewById((View) rootView, id);
            if (rightSide1 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_rightSide1 = TileWeatherLayoutBinding.bind(rightSide1);
            id = R.id.right_side2;
            View rightSide2 = ViewBindings.findChildViewById((View) rootView, id);
            if (rightSide2 == null) {
                break missingId;
            }

            TileWeatherLayoutBinding binding_rightSide2 = TileWeatherLayoutBinding.bind(rightSide2);
            // right_side3 and right_side4 are optional includes: a sub-binding is built only when
            // the view exists, otherwise the field is null.
            View rightSide3 = ViewBindings.findChildViewById((View) rootView, R.id.right_side3);
            TileWeatherLayoutBinding binding_rightSide3;
            if (rightSide3 != null) {
                binding_rightSide3 = TileWeatherLayoutBinding.bind(rightSide3);
            } else {
                binding_rightSide3 = null;
            }

            View rightSide4 = ViewBindings.findChildViewById((View) rootView, R.id.right_side4);
            TileWeatherLayoutBinding binding_rightSide4;
            if (rightSide4 != null) {
                binding_rightSide4 = TileWeatherLayoutBinding.bind(rightSide4);
            } else {
                binding_rightSide4 = null;
            }

            // rlCLaddFav and tempParent are optional and stored as found, possibly null.
            RelativeLayout rlCLaddFav = ViewBindings.findChildViewById(rootView, R.id.rlCLaddFav);

            id = R.id.rlFavoriteTitle;
            ConstraintLayout rlFavoriteTitle = ViewBindings.findChildViewById((View) rootView, id);
            if (rlFavoriteTitle == null) {
                break missingId;
            }

            LinearLayout tempParent = ViewBindings.findChildViewById(rootView, R.id.tempParent);

            id = R.id.unknownLocation;
            ExtendedTextView unknownLocation = ViewBindings.findChildViewById((View) rootView, id);
            if (unknownLocation == null) {
                break missingId;
            }

            // Reached only when every required lookup succeeded; the optional arguments may be
            // null.
            return new TileCurrlocLayoutBinding((ConstraintLayout) rootView, CurrLocTileTitle,
                    background, bellIcon, binding_centerSide, clProgress, fireIcon, idActAlrmFavorite,
                    idAddCurrentLocationToFavorite, idLocationTextItemTitle, binding_leftSide1,
                    binding_leftSide2, locIcon, mainCLayout, noDataText, binding_rightSide1,
                    binding_rightSide2, binding_rightSide3, binding_rightSide4, rlCLaddFav,
                    rlFavoriteTitle, tempParent, unknownLocation);
        }
        // Reached only via break; getResourceName turns the numeric ID into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
