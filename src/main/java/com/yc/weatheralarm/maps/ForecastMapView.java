/*
 * Map view that shows weather pins and opens a location's details when one is tapped. init must
 * run first, because it inflates the tooltip view that getDrawingView returns and setResizeMode
 * resizes. createBitmapFromHelper fills a pin view from a ForecastMapHelper and renders it to a
 * bitmap. A single tap is mapped to bitmap coordinates and tested against each visible pin's
 * bounds. A hit goes to the listener if one is set, otherwise to DetailActivity, and a miss is
 * passed to the parent view.
 */
package com.yc.weatheralarm.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.helpers.ForecastSymbolHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.LocationForecast;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import com.yc.weatheralarm.util.CollectionUtils;

public class ForecastMapView extends CityLabelsMapView {
    private View tooltip;
    /**
     * Optional; when null, a selected pin starts DetailActivity directly.
     */
    private ForecastMapView.OnForecastSelectedListener listener;

    public ForecastMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ForecastMapHelper getSelectedForecast(PointF touchedCoords) {
        if (touchedCoords == null) {
            return null;
        }
        // A touch at exactly (0,0) is treated as no touch.
        if (touchedCoords.equals(0f, 0f) || CollectionUtils.isEmpty(mapPinHelpers)) {
            return null;
        }
        int x = (int) touchedCoords.x;
        int y = (int) touchedCoords.y;

        int cZoom = this.getCurrentZoomLevel();

        for (var pinObj : mapPinHelpers) {
            // Pins whose zoom level is above the current zoom are not drawn yet and cannot be hit.
            if (pinObj.getZoomLevel() > cZoom) {
                continue;
            }
            if (!(pinObj instanceof ForecastMapHelper)) {
                continue;
            }

            ForecastMapHelper pin = (ForecastMapHelper) pinObj;

            Point point = pin.getCenter();
            // Reuses the shared balloon_bounds rectangle as a drawable-sized box centered on the
            // pin; center (100,50) with a 40x20 drawable gives (80,40,120,60), and Rect.contains
            // then accepts x 80 to 119 and y 40 to 59.
            this.balloon_bounds.set(point.x - drawableWidth / 2, point.y - drawableHeight / 2, point.x - drawableWidth / 2 + drawableWidth, point.y - drawableHeight / 2 + drawableHeight);
            // The first pin in list order that contains the point wins, even when later pins
            // overlap it.
            if (balloon_bounds.contains(x, y)) {
                return pin;
            }
        }

        return null;
    }

    private void openFavoriteDetail(ForecastMapHelper pinObj) {
        LocationForecast loc = pinObj.getData();

        LocationItem fldItem = new LocationItem(loc);
        // The forecast's first date becomes the selected day, so the location needs at least one
        // date and that entry must be a WOForecast.
        fldItem.setSelectedDay(((WOForecast) loc.getDates().get(0)).getDate());
        if (listener != null) {
            listener.onForecastSelected(fldItem);
        } else {
            // Without a listener the view's context must be a BasicActivity for this cast to
            // succeed.
            DetailActivity.startActivityForResult((BasicActivity) this.getContext(), fldItem);
        }
    }

    /**
     * Synchronized so calls on this view do not interleave while filling and measuring the pin
     * view. The views are looked up before the type check, and a helper that is not a
     * ForecastMapHelper yields null.
     */
    @Override
    public synchronized Bitmap createBitmapFromHelper(View view, MapPinHelper hlp) {
        TextView tvCityName = (TextView) ViewHolder.get(view, R.id.tvCityName);
        TextView tvMaxTemp = (TextView) ViewHolder.get(view, R.id.tvMaxTemp);
        TextView tvMinTemp = (TextView) ViewHolder.get(view, R.id.tvMinTemp);
        ImageView ivSymbol = (ImageView) ViewHolder.get(view, R.id.imageView1);

        if (!(hlp instanceof ForecastMapHelper)) {
            return null;
        }

        ForecastMapHelper helper = (ForecastMapHelper) hlp;

        // Texts are set only when the layout has all three text views.
        if (tvMaxTemp != null && tvMinTemp != null && tvCityName != null) {
            // Missing temperatures become empty strings but still go through the temperature
            // format string.
            String sMaxTemperature = "";
            String sMinTemperature = "";

            if (helper.getForecast() != null && helper.getForecast().getTemperatureMax() != null) {
                sMaxTemperature = String.valueOf(helper.getForecast().getTemperatureMax());
            }

            if (helper.getForecast() != null && helper.getForecast().getTemperatureMin() != null) {
                sMinTemperature = String.valueOf(helper.getForecast().getTemperatureMin());
            }
            tvMaxTemp.setText(view.getContext().getResources().getString(R.string.temperature, sMaxTemperature));
            tvMinTemp.setText(view.getContext().getResources().getString(R.string.temperature, sMinTemperature));

            tvCityName.setText(helper.getName());
        }

        if (helper.getForecast() != null) {
            // The symbol image also depends on the lunar phase; ivSymbol is used without a null
            // check, so the layout must contain it.
            int resId = ForecastSymbolHelper.getForecastResourceId(view.getContext(), helper.getForecast().getSymbol(),
                    helper.getForecast().getLunarPhase());
            ivSymbol.setImageResource(resId);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setLayoutParams(layoutParams); // width,height in layout params are used for the view

        // UNSPECIFIED specs let the view take its wrap-content size, and laying it out at 0,0 with
        // that size gives getBitmapFromView a non-empty area to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return CoreExtensions.getBitmapFromView(view);
    }

    @Override public View getDrawingView() {
        return tooltip;
    }

    /**
     * paintingEnabled selects the tile layout, which gets a translucent background unless the
     * tools_widget_tile flag is true; otherwise the second pin layout is used.
     */
    public void init(boolean paintingEnabled) {
        if (paintingEnabled) {
            tooltip = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_pin_tile, null);

            if (!this.getContext().getResources().getBoolean(R.bool.tools_widget_tile)) {
                this.tooltip.setBackgroundColor(this.getContext().getColor(R.color.transparentContentBg));
            }
        } else {
            tooltip = LayoutInflater.from(this.getContext()).inflate(R.layout.weather_pin2, null);
        }
    }

    @Override public void onSingleTap(float x, float y) {
        // The touch is mapped into bitmap coordinates, the space the pin centers are compared in,
        // before hit-testing.
        PointF transformedPoint = transformCoordTouchToBitmap(x, y, false);

        ForecastMapHelper hlp = getSelectedForecast(transformedPoint);
        if (hlp != null) {
            openFavoriteDetail(hlp);
        } else {
            super.onSingleTap(x, y);
        }
    }

    public void setListener(ForecastMapView.OnForecastSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * true applies the tile pin size to the symbol and false the expandable pin size. It requires
     * init to have run and the symbol's layout params to be RelativeLayout params.
     */
    public void setResizeMode(boolean isVisible) {
        ImageView ivSymbol = (ImageView) tooltip.findViewById(R.id.imageView1);

        if (ivSymbol == null) {
            return;
        }

        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) ivSymbol.getLayoutParams();

        int pinSize;
        if (isVisible) {
            pinSize = getResources().getDimensionPixelSize(R.dimen.tile_weather_pin_size);
        } else {
            pinSize = getResources().getDimensionPixelSize(R.dimen.tile_weather_expandable_pin_size);
        }

        layout.width = pinSize;
        layout.height = pinSize;
        ivSymbol.setLayoutParams(layout);
    }

    public interface OnForecastSelectedListener {
        void onForecastSelected(LocationItem item);
    }
}
