/*
 * Abstract legend whose subclasses supply the items through getLegendItems. The constructor
 * inflates the shared layout, finds its container and draws one TextView row per item, with a
 * solid background colour. setData can rebuild the rows later from a new list.
 */
package com.yc.weatheralarm.maps.legend;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.yc.weatheralarm.R;

import java.util.List;

public abstract class MapLegendWidget extends LegendWidget {
    private LinearLayout container;
    private List<LegendItem> data;

    public static class LegendItem {
        @ColorRes
        private int colorRes;
        private int id;
        @StringRes
        private int stringRes;
        /**
         * Set only in the constructor; the setters do not update it.
         */
        Pair<Integer, Integer> data;

        public LegendItem(int id, @StringRes int stringRes, @ColorRes int colorRes) {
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

    public MapLegendWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.widget_region_legend, this);
        container = findViewById(R.id.idContainer);
        // This runs during the superclass constructor, before any subclass field initialisers or
        // constructor bodies. getLegendItems overrides must therefore not depend on subclass
        // instance state.
        setData(getLegendItems());
    }

    private View createLegendItemView(LegendItem legendItem) {
        // Inflated without a parent, so the layout's root must itself be a TextView.
        TextView v = (TextView) inflate(getContext(), R.layout.widget_legend_item, null);

        v.setText(getContext().getString(legendItem.getStringRes()));
        // getColor resolves the resource to an ARGB value, so colorRes must be a colour resource,
        // not a drawable.
        v.setBackgroundColor(getContext().getColor(legendItem.getColorRes()));
        return v;
    }

    public abstract List<LegendItem> getLegendItems();

    @Override
    public float getMinimumVisibleSize() {
        return getContext().getResources().getDimension(R.dimen.map_legend_zero_size);
    }

    /**
     * Null keeps the existing rows. Otherwise the container is cleared first, so calling this
     * again replaces the rows instead of adding to them.
     */
    public void setData(List<LegendItem> data) {
        this.data = data;
        if (data == null)
            return;

        container.removeAllViews();
        for(LegendItem item : this.data){
            container.addView(createLegendItemView(item));
        }
    }
}
