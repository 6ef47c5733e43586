/*
 * Binds the views of the item_location_search layout to typed fields: three ExtendedTextView
 * children, three ImageView children, one inner LinearLayout and the LinearLayout root. inflate
 * inflates the layout and passes the root to bind. bind can also be called on its own with a root
 * inflated elsewhere. bind looks up the seven children one after another and throws on the first
 * that is absent, so a returned binding never holds a null field.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExtendedTextView distanceText;

    @NonNull
    public final ImageView idCheckMark;

    @NonNull
    public final ImageView idFavoriteStar;

    @NonNull
    public final LinearLayout idLocationSearchItemTitleContainer;

    @NonNull
    public final ExtendedTextView idLocationSearchSubText;

    @NonNull
    public final ExtendedTextView idLocationSearchTextItemTitle;

    @NonNull
    public final ImageView idLocationTypeIcon;

    /**
     * Holds the same object as rootView. bind fills it by casting the root, not by a child lookup.
     */
    @NonNull
    public final LinearLayout mainLayoutItem;

    private ItemLocationSearchBinding(@NonNull LinearLayout rootView,
                                      @NonNull ExtendedTextView distanceText, @NonNull ImageView idCheckMark,
                                      @NonNull ImageView idFavoriteStar, @NonNull LinearLayout idLocationSearchItemTitleContainer,
                                      @NonNull ExtendedTextView idLocationSearchSubText,
                                      @NonNull ExtendedTextView idLocationSearchTextItemTitle,
                                      @NonNull ImageView idLocationTypeIcon, @NonNull LinearLayout mainLayoutItem) {
        this.rootView = rootView;
        this.distanceText = distanceText;
        this.idCheckMark = idCheckMark;
        this.idFavoriteStar = idFavoriteStar;
        this.idLocationSearchItemTitleContainer = idLocationSearchItemTitleContainer;
        this.idLocationSearchSubText = idLocationSearchSubText;
        this.idLocationSearchTextItemTitle = idLocationSearchTextItemTitle;
        this.idLocationTypeIcon = idLocationTypeIcon;
        this.mainLayoutItem = mainLayoutItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the returned root has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attach false, and the view is added by hand below.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_location_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationSearchBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order, and the first null breaks out with id naming it.
        // For example, if distanceText, idCheckMark and idFavoriteStar are found but
        // idLocationSearchItemTitleContainer is not, id stays at
        // R.id.idLocationSearchItemTitleContainer and the last three lookups never run.
        missingId: {
            id = R.id.distanceText;
            ExtendedTextView distanceText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.distanceText);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.idCheckMark;
            // The cast succeeds for ImageView or any subclass of it declared in the layout. A view
            // of an unrelated type makes the cast throw ClassCastException instead of reporting a
            // missing id.
            ImageView idCheckMark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idCheckMark);
            if (idCheckMark == null) {
                break missingId;
            }

            id = R.id.idFavoriteStar;
            ImageView idFavoriteStar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idFavoriteStar);
            if (idFavoriteStar == null) {
                break missingId;
            }

            id = R.id.idLocationSearchItemTitleContainer;
            LinearLayout idLocationSearchItemTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.idLocationSearchItemTitleContainer);
            if (idLocationSearchItemTitleContainer == null) {
                break missingId;
            }

            id = R.id.idLocationSearchSubText;
            ExtendedTextView idLocationSearchSubText = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationSearchSubText);
            if (idLocationSearchSubText == null) {
                break missingId;
            }

            id = R.id.idLocationSearchTextItemTitle;
            ExtendedTextView idLocationSearchTextItemTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationSearchTextItemTitle);
            if (idLocationSearchTextItemTitle == null) {
                break missingId;
            }

            id = R.id.idLocationTypeIcon;
            ImageView idLocationTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.idLocationTypeIcon);
            if (idLocationTypeIcon == null) {
                break missingId;
            }

            // Casting the root here means a root of another type fails only after all seven
            // children were found.
            LinearLayout mainLayoutItem = (LinearLayout) rootView;

            return new ItemLocationSearchBinding((LinearLayout) rootView, distanceText, idCheckMark,
                    idFavoriteStar, idLocationSearchItemTitleContainer, idLocationSearchSubText,
                    idLocationSearchTextItemTitle, idLocationTypeIcon, mainLayoutItem);
        }
        // getResourceName converts the int id to its package:type/entry form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
