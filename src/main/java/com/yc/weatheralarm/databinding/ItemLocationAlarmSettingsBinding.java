/*
 * Binds the child views of the item_location_alarm_settings layout to typed fields, so callers can
 * reach the icon, the title and the button without repeated lookups. Both inflate overloads
 * inflate that layout and then hand the root to bind. bind can also wrap a root that was inflated
 * elsewhere. bind looks up each required child in a fixed order and throws on the first one that
 * is absent, so a returned binding has every field non-null.
 */
package com.yc.weatheralarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.ExtendedTextView;

public final class ItemLocationAlarmSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView idLocationAlarmIcon;

    @NonNull
    public final ExtendedTextView idLocationAlarmTitle;

    /**
     * Holds the same object as rootView. bind casts the root itself into this field rather than
     * looking up a child.
     */
    @NonNull
    public final LinearLayout itemLocationAlarmSettings;

    @NonNull
    public final LinearLayout setAlarmButton;

    private ItemLocationAlarmSettingsBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatImageView idLocationAlarmIcon, @NonNull ExtendedTextView idLocationAlarmTitle,
                                             @NonNull LinearLayout itemLocationAlarmSettings,
                                             @NonNull LinearLayout setAlarmButton) {
        this.rootView = rootView;
        this.idLocationAlarmIcon = idLocationAlarmIcon;
        this.idLocationAlarmTitle = idLocationAlarmTitle;
        this.itemLocationAlarmSettings = itemLocationAlarmSettings;
        this.setAlarmButton = setAlarmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLocationAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching. The returned root therefore has no parent and
        // gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLocationAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand below. A
        // non-null parent still supplies the layout params. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_location_alarm_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLocationAlarmSettingsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the throw after it. id is set
        // before each lookup so that it names the view that was missing. For example, if the icon
        // is found but the title is not, id stays at R.id.idLocationAlarmTitle and setAlarmButton
        // is never searched for.
        missingId: {
            id = R.id.idLocationAlarmIcon;
            AppCompatImageView idLocationAlarmIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.idLocationAlarmIcon);
            if (idLocationAlarmIcon == null) {
                break missingId;
            }

            id = R.id.idLocationAlarmTitle;
            ExtendedTextView idLocationAlarmTitle = (ExtendedTextView) ViewBindings.findChildViewById(rootView, R.id.idLocationAlarmTitle);
            if (idLocationAlarmTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException.
            LinearLayout itemLocationAlarmSettings = (LinearLayout) rootView;

            id = R.id.setAlarmButton;
            LinearLayout setAlarmButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.setAlarmButton);
            if (setAlarmButton == null) {
                break missingId;
            }

            return new ItemLocationAlarmSettingsBinding((LinearLayout) rootView, idLocationAlarmIcon,
                    idLocationAlarmTitle, itemLocationAlarmSettings, setAlarmButton);
        }
        // getResourceName turns the int id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
