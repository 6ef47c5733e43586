/*
 * Shows a tappable row whose title names a location and, when tapped, hands that location's
 * favorite item to a registered callback. Construction inflates the layout and wires the click
 * listener once. setLocationItem then fills in the title. Taps do nothing until both a location
 * item and a callback have been set.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem;

import app.ui.ViewUtils;

public class AddCLToFavoriteWidget extends LinearLayout
{
    private TextView titleText;
    private LocationItem locationItem;
    private AddCurrentLocationCallback callback;

    public AddCLToFavoriteWidget(Context context)
    {
        super(context);
        init();
    }

    public AddCLToFavoriteWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AddCLToFavoriteWidget(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.add_cl_to_fav, this);
        titleText = findViewById(R.id.idWidgetTitle);
        findViewById(R.id.idAddContainer).setOnClickListener(clickListener);
    }

    public void setAddCurrentLocationCallback(AddCurrentLocationCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Needs a non-null item, because its title is read at once and passed as the format argument
     * of the title string.
     */
    public void setLocationItem(LocationItem locationItem)
    {
        this.locationItem = locationItem;
        titleText.setText(getResources().getString(com.yc.weatheralarm.core.R.string.CurrentLocation_AddToFavorites, locationItem.getTitle()));
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Blocks further taps on this view for 2000 ms, so a quick double tap cannot call the
            // callback twice.
            ViewUtils.disableClickTemporarily(2000, v);
            // Both checks are needed because the item and the callback are set separately, in
            // either order, after construction.
            if(locationItem != null && callback != null)
            {
                callback.addCurrentLocationToFavorites(locationItem.getFavoriteItem());
            }
        }
    };

    public interface AddCurrentLocationCallback
    {
        void addCurrentLocationToFavorites(WOFavoriteItem woFavoriteItem);
    }
}
