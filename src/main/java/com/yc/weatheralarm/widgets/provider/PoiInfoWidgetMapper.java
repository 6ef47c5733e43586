package com.yc.weatheralarm.widgets.provider;

import com.yc.weatheralarm.model.PoiInfo;

import pm.Function6;

/**
 * Stream mapping step that turns a PoiInfo into widget entity info.
 */
public final class PoiInfoWidgetMapper implements Function6 {
    @Override
    public final Object apply(Object poiInfo) {
        return WidgetProvider.buildPoiEntityInfo((PoiInfo) poiInfo);
    }
}
