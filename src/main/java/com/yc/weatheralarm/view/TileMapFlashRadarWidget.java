package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yc.weatheralarm.activities.map.MapLightningActivityV2;
import com.yc.weatheralarm.model.MapType;
import com.yc.weatheralarm.util.DashboardRefreshHelper;

import app.ui.ViewUtils;

/**
 * The type Tile lightning map widget.
 */
public class TileMapFlashRadarWidget extends TileMapPrecipitationWidget implements com.yc.weatheralarm.view.TileWidget {
    /**
     * Instantiates a new Tile lightning map widget.
     *
     * @param context the context
     */
    public TileMapFlashRadarWidget(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Tile lightning map widget.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TileMapFlashRadarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public MapType getMapType() {
        return MapType.LIGHTNING;
    }

    @Override
    public void inflate() {
        super.inflate();
    }

    @Override
    public void performOnClickAction(View view) {
        // The whole tile is disabled briefly so a double tap does not open the lightning map
        // twice.
        ViewUtils.disableClickBriefly(TileMapFlashRadarWidget.this);
        increaseAppRateCounter();
        // The refresh interval is reset before leaving the dashboard, the same as on the other
        // tile clicks.
        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();
        MapLightningActivityV2.start(getContext());
    }
}
