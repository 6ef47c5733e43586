/*
 * Holds the open or closed state of one forecast row and applies it to the content view and the
 * arrow. The constructor applies it at once, so the row matches its initial state. The forecast
 * data and time zone are kept here and pushed into the row's ChartView by showChart, both when the
 * row opens and when new data arrives while it is open. The header's parent must be the row
 * ViewGroup that holds the arrow and the chart stub.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import java.util.Collections;
import java.util.List;

/**
 * Opens and closes the detail part of a forecast row when its header is tapped. When the row is open, the hourly
 * chart of the row (inflated from its stub the first time) shows the current forecast list.
 */
public class CollapsibleClickListener implements View.OnClickListener {

    private final Context context;
    private final View header;
    private final View content;
    private ColapseViewState state;
    private String timeZone;
    /**
     * Empty until setForecastList runs, so a row that opens first draws an empty chart.
     */
    private List<WOForecast> forecastList = Collections.emptyList();

    public CollapsibleClickListener(Context context, View header, View content, ColapseViewState initialState, String timeZone) {
        this.context = context;
        this.header = header;
        this.content = content;
        this.state = initialState;
        this.timeZone = timeZone;
        // A row that starts expanded inflates its chart here, still with the empty list.
        apply();
    }

    public void setForecastList(List<WOForecast> forecastList) {
        // A collapsed row only stores the list; the next expand draws it.
        this.forecastList = forecastList == null ? Collections.<WOForecast>emptyList() : forecastList;
        if (state == ColapseViewState.VIEW_EXPANDED) {
            showChart();
        }
    }

    public void setTimeZone(String timeZone) {
        // No redraw happens here; the new zone is used on the next showChart.
        this.timeZone = timeZone;
    }

    public ColapseViewState getState() {
        return state;
    }

    @Override
    public void onClick(View view) {
        state = state == ColapseViewState.VIEW_EXPANDED ? ColapseViewState.VIEW_COLLAPSED : ColapseViewState.VIEW_EXPANDED;
        apply();
    }

    private void apply() {
        boolean expanded = state == ColapseViewState.VIEW_EXPANDED;
        content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        View arrow = ((View) header.getParent()).findViewById(R.id.ivArrow);
        if (arrow != null) {
            // The arrow is at 0 degrees when expanded and 180 when collapsed; a row without an
            // arrow just skips this step.
            arrow.setRotation(expanded ? 0f : 180f);
        }
        if (expanded) {
            showChart();
        }
    }

    private void showChart() {
        ViewGroup row = (ViewGroup) header.getParent();
        View chart = row.findViewById(R.id.idChartViewStub);
        if (chart instanceof ViewStub) {
            ViewStub stub = (ViewStub) chart;
            // A stub that has no layout set from its XML gets item_chart.
            if (stub.getLayoutResource() == 0) {
                stub.setLayoutResource(R.layout.item_chart);
            }
            // inflate replaces the stub in the row and returns the inflated view; this happens
            // once, and later calls find no stub.
            chart = stub.inflate();
        }
        // once inflated, the stub is gone from the row: the chart is then found in the row
        ChartView chartView = findChart(chart != null ? chart : row);
        if (chartView != null) {
            chartView.setData(forecastList, false, timeZone);
        }
    }

    /**
     * Searches depth first and returns the first ChartView in child order, or null when there is
     * none.
     */
    private static ChartView findChart(View view) {
        if (view instanceof ChartView) {
            return (ChartView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChartView found = findChart(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
