/*
 * Holds typed references to the views of the event tile layout. Both inflate overloads inflate
 * R.layout.tile_event_layout and pass its root to bind, which looks up each child by ID and hands
 * them to the private constructor. Every view here is required: if any lookup returns null, bind
 * throws a NullPointerException naming that ID, so a successful bind means every field is
 * non-null. The root must be a FrameLayout and is exposed both through getRoot and as
 * tileEventContainer.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

/**
 * Implements ViewBinding; fields are final, assigned once in the constructor, and refer to views
 * inside the inflated hierarchy.
 */
public final class TileEventLayoutBinding implements ViewBinding {
    /**
     * Root view; tileEventContainer refers to the same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView bell;

    @NonNull
    public final ConstraintLayout dateTimeLayout;

    @NonNull
    public final AppCompatImageView eventImage;

    @NonNull
    public final FrameLayout idAlarmBottonContainer;

    @NonNull
    public final LinearLayout idAlarmDataInfo;

    @NonNull
    public final AppCompatImageView idDateIcon;

    @NonNull
    public final ExtendedTextView idInfoText;

    @NonNull
    public final ImageView idLocationIcon;

    @NonNull
    public final ExtendedTextView idLocationTextItemTitle;

    @NonNull
    public final LinearLayout idPaInfolayout;

    /**
     * Guideline is a ConstraintLayout helper view; it is looked up and required like the others,
     * so a layout without it makes bind throw.
     */
    @NonNull
    public final Guideline idPersonalAlarmHeightGuideline;

    @NonNull
    public final AppCompatImageView idTimeIcon;

    @NonNull
    public final ImageView ivCalendarIcon;

    @NonNull
    public final ConstraintLayout rlTileFav;

    /**
     * Not looked up by ID: bind fills it with the root itself, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout tileEventContainer;

    @NonNull
    public final ExtendedTextView tvLocation;

    @NonNull
    public final ExtendedTextView tvSelectedDate;

    @NonNull
    public final ExtendedTextView tvTimeLeft;

    /**
     * Private: instances come only from bind, after every argument has passed its null check.
     */
    private TileEventLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView background,
                                   @NonNull ImageView bell, @NonNull ConstraintLayout dateTimeLayout,
                                   @NonNull AppCompatImageView eventImage,
                                   @NonNull FrameLayout idAlarmBottonContainer,
                                   @NonNull LinearLayout idAlarmDataInfo,
                                   @NonNull AppCompatImageView idDateIcon,
                                   @NonNull ExtendedTextView idInfoText, @NonNull ImageView idLocationIcon,
                                   @NonNull ExtendedTextView idLocationTextItemTitle,
                                   @NonNull LinearLayout idPaInfolayout,
                                   @NonNull Guideline idPersonalAlarmHeightGuideline,
                                   @NonNull AppCompatImageView idTimeIcon,
                                   @NonNull ImageView ivCalendarIcon, @NonNull ConstraintLayout rlTileFav,
                                   @NonNull FrameLayout tileEventContainer,
                                   @NonNull ExtendedTextView tvLocation,
                                   @NonNull ExtendedTextView tvSelectedDate,
                                   @NonNull ExtendedTextView tvTimeLeft) {
        this.rootView = rootView;
        this.background = background;
        this.bell = bell;
        this.dateTimeLayout = dateTimeLayout;
        this.eventImage = eventImage;
        this.idAlarmBottonContainer = idAlarmBottonContainer;
        this.idAlarmDataInfo = idAlarmDataInfo;
        this.idDateIcon = idDateIcon;
        this.idInfoText = idInfoText;
        this.idLocationIcon = idLocationIcon;
        this.idLocationTextItemTitle = idLocationTextItemTitle;
        this.idPaInfolayout = idPaInfolayout;
        this.idPersonalAlarmHeightGuideline = idPersonalAlarmHeightGuideline;
        this.idTimeIcon = idTimeIcon;
        this.ivCalendarIcon = ivCalendarIcon;
        this.rlTileFav = rlTileFav;
        this.tileEventContainer = tileEventContainer;
        this.tvLocation = tvLocation;
        this.tvSelectedDate = tvSelectedDate;
        this.tvTimeLeft = tvTimeLeft;
    }

    /**
     * Returns the root FrameLayout, the same object as tileEventContainer.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; callers that need layout params from a container
     * should use the three-argument overload.
     */
    @NonNull
    public static TileEventLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TileEventLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root; parent, if
        // given, only supplies layout params until addView below.
        View root = inflater.inflate(R.layout.tile_event_layout, parent, false);
        // Passing attachToParent as true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required lookup stores its ID in id before searching, so when a lookup returns null the
     * break leaves id naming that view. For example, a layout without tvTimeLeft passes all
     * earlier checks, breaks with id equal to R.id.tvTimeLeft, and the exception message ends with
     * that ID's resource name.
     */
    @NonNull
    public static TileEventLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out of the labeled block to the exception below.
        int id;
        // Leaving this block by break means a required view was missing; falling through to the
        // return means all were found.
        missingId: {
            // Lookups run in the order of the fields, so when several views are missing only the
            // first in this sequence is reported.
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById((View) rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.bell;
            ImageView bell = ViewBindings.findChildViewById((View) rootView, id);
            if (bell == null) {
                break missingId;
            }

            id = R.id.dateTimeLayout;
            ConstraintLayout dateTimeLayout = ViewBindings.findChildViewById((View) rootView, id);
            if (dateTimeLayout == null) {
                break missingId;
            }

            id = R.id.eventImage;
            AppCompatImageView eventImage = ViewBindings.findChildViewById((View) rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.idAlarmBottonContainer;
            FrameLayout idAlarmBottonContainer = ViewBindings.findChildViewById((View) rootView, id);
            if (idAlarmBottonContainer == null) {
                break missingId;
            }

            id = R.id.idAlarmDataInfo;
            LinearLayout idAlarmDataInfo = ViewBindings.findChildViewById((View) rootView, id);
            if (idAlarmDataInfo == null) {
                break missingId;
            }

            id = R.id.idDateIcon;
            AppCompatImageView idDateIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (idDateIcon == null) {
                break missingId;
            }

            id = R.id.idInfoText;
            ExtendedTextView idInfoText = ViewBindings.findChildViewById((View) rootView, id);
            if (idInfoText == null) {
                break missingId;
            }

            id = R.id.idLocationIcon;
            ImageView idLocationIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (idLocationIcon == null) {
                break missingId;
            }

            id = R.id.idLocationTextItemTitle;
            ExtendedTextView idLocationTextItemTitle = ViewBindings.findChildViewById((View) rootView, id);
            if (idLocationTextItemTitle == null) {
                break missingId;
            }

            id = R.id.idPaInfolayout;
            LinearLayout idPaInfolayout = ViewBindings.findChildViewById((View) rootView, id);
            if (idPaInfolayout == null) {
                break missingId;
            }

            id = R.id.idPersonalAlarmHeightGuideline;
            Guideline idPersonalAlarmHeightGuideline = ViewBindings.findChildViewById((View) rootView, id);
            if (idPersonalAlarmHeightGuideline == null) {
                break missingId;
            }

            id = R.id.idTimeIcon;
            AppCompatImageView idTimeIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (idTimeIcon == null) {
                break missingId;
            }

            id = R.id.ivCalendarIcon;
            ImageView ivCalendarIcon = ViewBindings.findChildViewById((View) rootView, id);
            if (ivCalendarIcon == null) {
                break missingId;
            }

            id = R.id.rlTileFav;
            ConstraintLayout rlTileFav = ViewBindings.findChildViewById((View) rootView, id);
            if (rlTileFav == null) {
                break missingId;
            }

            // The root doubles as tileEventContainer; the cast fails with ClassCastException for
            // any other root type, before the later lookups run.
            FrameLayout tileEventContainer = (FrameLayout) rootView;

            id = R.id.tvLocation;
            ExtendedTextView tvLocation = ViewBindings.findChildViewById((View) rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvSelectedDate;
            ExtendedTextView tvSelectedDate = ViewBindings.findChildViewById((View) rootView, id);
            if (tvSelectedDate == null) {
                break missingId;
            }

            id = R.id.tvTimeLeft;
            ExtendedTextView tvTimeLeft = ViewBindings.findChildViewById((View) rootView, id);
            if (tvTimeLeft == null) {
                break missingId;
            }

            // Every argument is non-null here: each looked-up view passed its null check, and the
            // two root references are the root itself.
            return new TileEventLayoutBinding((FrameLayout) rootView, background, bell, dateTimeLayout,
                    eventImage, idAlarmBottonContainer, idAlarmDataInfo, idDateIcon, idInfoText,
                    idLocationIcon, idLocationTextItemTitle, idPaInfolayout,
                    idPersonalAlarmHeightGuideline, idTimeIcon, ivCalendarIcon, rlTileFav,
                    tileEventContainer, tvLocation, tvSelectedDate, tvTimeLeft);
        }
        // Reached only by break; the message uses the resource name of the view whose lookup
        // failed rather than its numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException even though nothing was dereferenced; callers
        // handling a missing-view failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
