/*
 * Flood legend that slides in and out by tap through LegendWidget. Its constructor inflates a
 * container and fills it with one TextView row per LegendItem. Each row shows a label string over
 * a gradient drawable instead of a flat colour. getLegendItems builds the rows, and setData
 * replaces them.
 */
package com.yc.weatheralarm.maps.legend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;

import java.util.ArrayList;
import java.util.List;

public class FloodMapLegendWidget extends LegendWidget {
    private LinearLayout container;
    private List<LegendItem> data;

    /**
     * Pairs a label string resource with a background drawable resource; id is stored but not read
     * when rows are built.
     */
    public static class LegendItem {
        private int colorRes;
        private int id;
        private int stringRes;
        /**
         * Filled only in the constructor, so the setters below leave this pair with the original
         * values.
         */
        Pair<Integer, Integer> data;

        public LegendItem(int id, int stringRes, int colorRes) {
            this.data = new Pair<>(stringRes, colorRes);

            this.colorRes = colorRes;
            this.stringRes = stringRes;
            this.id = id;
        }

        public int getColorRes() {
            return colorRes;
        }

        public int getId() {
            return id;
        }

        public int getStringRes() {
            return stringRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStringRes(int stringRes) {
            this.stringRes = stringRes;
        }
    }

    /**
     * The container must be looked up before setData runs, since setData adds rows to it.
     */
    public FloodMapLegendWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.widget_region_legend, this);
        container = findViewById(R.id.idContainer);
        setData(getLegendItems());
    }

    private View createLegendItemView(LegendItem legendItem) {
        // Inflating with a null root returns the layout's own root view, which must be a TextView
        // for this cast to succeed.
        TextView v = (TextView) inflate(getContext(), R.layout.widget_legend_item, null);

        v.setText(getContext().getString(legendItem.getStringRes()));
        // here colorRes holds a gradient drawable resource
        v.setBackground(getContext().getDrawable(legendItem.getColorRes()));
        return v;
    }

    /**
     * Builds a new list on each call, ordered from most to least severe: very high, high,
     * moderate, low, with ids 1 to 4.
     */
    public List<FloodMapLegendWidget.LegendItem> getLegendItems(){
        Context context = getContext();
        List<FloodMapLegendWidget.LegendItem> data = new ArrayList<>();

        data.add(new FloodMapLegendWidget.LegendItem(1, com.yc.weatheralarm.core.R.string.Danger_Level_VeryHigh_Title, com.yc.weatheralarm.core.R.drawable.gradient_flood_level_5));
        data.add(new FloodMapLegendWidget.LegendItem(2, com.yc.weatheralarm.core.R.string.Danger_Level_High_Title, com.yc.weatheralarm.core.R.drawable.gradient_flood_level_4));
        data.add(new FloodMapLegendWidget.LegendItem(3, com.yc.weatheralarm.core.R.string.Danger_Level_Moderate_Title, com.yc.weatheralarm.core.R.drawable.gradient_flood_level_3));
        data.add(new FloodMapLegendWidget.LegendItem(4, com.yc.weatheralarm.core.R.string.Danger_Level_Low_Title, com.yc.weatheralarm.core.R.drawable.gradient_flood_level_2));

        return data;
    }

    @Override
    public float getMinimumVisibleSize() {
        // getDimension converts the resource to pixels for the current display.
        return getContext().getResources().getDimension(R.dimen.map_legend_zero_size);
    }

    /**
     * A null list is stored but leaves the current rows in place. Any other list clears the
     * container and adds one row per item in list order, so an empty list leaves no rows.
     */
    public void setData(List<FloodMapLegendWidget.LegendItem> data) {
        this.data = data;
        if (data == null)
            return;

        container.removeAllViews();
        for(FloodMapLegendWidget.LegendItem item : this.data){
            container.addView(createLegendItemView(item));
        }
    }
}
