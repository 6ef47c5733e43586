/*
 * Shows or hides a banner that invites the user to add a location to favorites, and picks its
 * wording from the location's state. setLocationItem drives everything. It must get a non-null
 * item, and only after construction has inflated the layout and found the title view.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.LocationItem;

public class AddCurrentLocationToFavorite extends LinearLayout
{
    private AddCurrentLocationCallback callback;
    private LocationItem locationItem;
    private TextView titleText;

    public AddCurrentLocationToFavorite(Context context)
    {
        super(context);
        initUI();
    }

    public AddCurrentLocationToFavorite(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI();
    }

    public AddCurrentLocationToFavorite(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_add_current_location_as_favorite, this);
        titleText = findViewById(R.id.idWidgetTitle);
    }

    public void setAddCurrentLocationCallback(AddCurrentLocationCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Visibility is decided first. An international point of interest hides the banner and returns
     * before the title is touched. A location with an active subscription hides it but still
     * refreshes the title. Any other location shows it.
     */
    public void setLocationItem(LocationItem locationItem)
    {
        this.locationItem = locationItem;

        if(locationItem.isInternationalPoi())
        {
            setVisibility(GONE);
            return;
        }
        else if(locationItem.getSubscription() != null && locationItem.getSubscription().isSubscribed())
        {
            setVisibility(GONE);
        }
        else
        {
            setVisibility(VISIBLE);
        }

        // A location already among the favorites gets the no-subscription text instead of the
        // add-to-favorites text. Both strings take the location title as their format argument.
        if(locationItem.isAddedInFavourite())
        {
            titleText.setText(getResources().getString(com.yc.weatheralarm.core.R.string.LocationDetails_NoSubscription_Text, locationItem.getTitle()));
        }
        else
        {
            titleText.setText(getResources().getString(com.yc.weatheralarm.core.R.string.LocationDetails_AddCurrentLocationToFavorites_Text, locationItem.getTitle()));
        }
    }

    public interface AddCurrentLocationCallback
    {
        void addCurrentLocationToFavorites();
    }
}
