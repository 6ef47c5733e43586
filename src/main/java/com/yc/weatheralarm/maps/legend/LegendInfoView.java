/*
 * Precipitation legend that reuses MapLegendWidget's layout and rows. It supplies a fixed list of
 * six items for levels 0 to 5, each pairing a label with a colour resource.
 */
package com.yc.weatheralarm.maps.legend;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.weatheralarm.core.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LegendInfoView extends MapLegendWidget {
    /**
     * Built once and shared by every instance. The list cannot be resized, but the LegendItem
     * setters can still change the shared items.
     */
    private final static List<MapLegendWidget.LegendItem> items = Collections.unmodifiableList(Arrays.asList(
        new MapLegendWidget.LegendItem(1, R.string.Map_Precipitation_Legend_0, R.color.precipitationLevel0),
        new MapLegendWidget.LegendItem(2, R.string.Map_Precipitation_Legend_1, R.color.precipitationLevel1),
        new MapLegendWidget.LegendItem(3, R.string.Map_Precipitation_Legend_2, R.color.precipitationLevel2),
        new MapLegendWidget.LegendItem(4, R.string.Map_Precipitation_Legend_3, R.color.precipitationLevel3),
        new MapLegendWidget.LegendItem(5, R.string.Map_Precipitation_Legend_4, R.color.precipitationLevel4),
        new MapLegendWidget.LegendItem(6, R.string.Map_Precipitation_Legend_5, R.color.precipitationLevel5)
    ));

    public LegendInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the MapLegendWidget constructor before this class's constructor body runs. This
     * works only because items is static.
     */
    @Override
    public List<LegendItem> getLegendItems() {
        return items;
    }
}
