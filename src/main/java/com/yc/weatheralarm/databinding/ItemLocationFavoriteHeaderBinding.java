/*
 * Binds the views of the item_location_favorite_header layout to typed fields: three
 * ExtendedTextView children, two LinearLayout children and the LinearLayout root. The two inflate
 * overloads inflate that layout and then call bind, while bind alone wraps a root inflated
 * elsewhere. bind searches for five child ids in a fixed order. The first one that is absent stops
 * binding with a NullPointerException carrying its resource name, so a returned binding always has
 * all of its view fields set.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationFavoriteHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExtendedTextView idFavoriteHeaderLocationNameBig;

    @NonNull
    public final ExtendedTextView idFavoriteHeaderTemperatureBig;

    /**
     * Found by a child lookup in bind, unlike itemLocFavHeader, which is the root itself.
     */
    @NonNull
    public final LinearLayout idLocationFavoriteHeader;

    @NonNull
    public final LinearLayout idLocationFavoriteHeaderContent;

    @NonNull
    public final ExtendedTextView idLocationRealFeelTemp;

    /**
     * Holds the same object as rootView and getRoot(), because bind assigns the cast root to both.
     */
    @NonNull
    public final LinearLayout itemLocFavHeader;

    private ItemLocationFavoriteHeaderBinding(@NonNull LinearLayout rootView,
                                              @NonNull ExtendedTextView idFavoriteHeaderLocationNameBig,
                                              @NonNull ExtendedTextView idFavoriteHeaderTemperatureBig, @NonNull LinearLayout idLocationFavoriteHeader,
                                              @NonNull LinearLayout idLocationFavoriteHeaderContent,
                                              @NonNull ExtendedTextView idLocationRealFeelTemp,
                                              @NonNull LinearLayout itemLocFavHeader) {
        this.rootView = rootView;
        this.idFavoriteHeaderLocationNameBig = idFavoriteHeaderLocationNameBig;
        this.idFavoriteHeaderTemperatureBig = idFavoriteHeaderTemperatureBig;
        this.idLocationFavoriteHeader = idLocationFavoriteHeader;
        this.idLocationFavoriteHeaderContent = idLocationFavoriteHeaderContent;
        this.idLocationRealFeelTemp = idLocationRealFeelTemp;
        this.itemLocFavHeader = itemLocFavHeader;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is returned detached
        // and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the view is added manually below only when asked. A caller
        // passing attachToParent true must also pass a non-null parent.
        View root = inflater.inflate(R.layout.item_location_favorite_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationFavoriteHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it naming the first missing
        // view. The throw after the block is reached only through one of these breaks, since a
        // successful run returns from inside the block.
        missingId: {
            // The resource id contains an underscore that the field name lacks. The lookup goes by
            // R.id.idFavoriteHeader_LocationNameBig, so renaming the field changes nothing about
            // what is found.
            id = R.id.idFavoriteHeader_LocationNameBig;
            ExtendedTextView idFavoriteHeaderLocationNameBig = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idFavoriteHeader_LocationNameBig);
            if (idFavoriteHeaderLocationNameBig == null) {
                break missingId;
            }

            id = R.id.idFavoriteHeader_TemperatureBig;
            ExtendedTextView idFavoriteHeaderTemperatureBig = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idFavoriteHeader_TemperatureBig);
            if (idFavoriteHeaderTemperatureBig == null) {
                break missingId;
            }

            id = R.id.idLocationFavoriteHeader;
            LinearLayout idLocationFavoriteHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.idLocationFavoriteHeader);
            if (idLocationFavoriteHeader == null) {
                break missingId;
            }

            id = R.id.idLocationFavoriteHeaderContent;
            LinearLayout idLocationFavoriteHeaderContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.idLocationFavoriteHeaderContent);
            if (idLocationFavoriteHeaderContent == null) {
                break missingId;
            }

            id = R.id.idLocationRealFeelTemp;
            ExtendedTextView idLocationRealFeelTemp = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationRealFeelTemp);
            if (idLocationRealFeelTemp == null) {
                break missingId;
            }

            // The root is cast rather than searched for. A root that is not a LinearLayout fails
            // with ClassCastException, and only after all five children were found.
            LinearLayout itemLocFavHeader = (LinearLayout) rootView;

            return new ItemLocationFavoriteHeaderBinding((LinearLayout) rootView,
                    idFavoriteHeaderLocationNameBig, idFavoriteHeaderTemperatureBig, idLocationFavoriteHeader,
                    idLocationFavoriteHeaderContent, idLocationRealFeelTemp, itemLocFavHeader);
        }
        // Builds the message from the resource name of the missing id. For example, a missing
        // idLocationRealFeelTemp yields a name ending in id/idLocationRealFeelTemp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
