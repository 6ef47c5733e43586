/*
 * Location search view model whose entity type always reads as points of interest, and it ignores
 * any assignment to that type.
 */
package com.yc.weatheralarm.activities

import android.app.Application
import com.yc.weatheralarm.activities.search.LocationSearchViewModel
import com.yc.weatheralarm.model.EntityTypes

class PoiSearchViewModel(application: Application) : LocationSearchViewModel(application) {
    override var entitySearchType: EntityTypes?
        get() = EntityTypes.PointOfInterest
        set(value) {}
}
