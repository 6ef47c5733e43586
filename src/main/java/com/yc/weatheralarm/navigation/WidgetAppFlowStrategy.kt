package com.yc.weatheralarm.navigation

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.yc.weatheralarm.activities.DetailActivity
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.util.InjectorUtils

/**
 * Handles the case where the user clicked on a widget
 */
class WidgetAppFlowStrategy(
    appStartCallback: AppStartCallback,
    var dtoData: DetailPageDTO
) : DefaultAppFlowStrategy(appStartCallback) {
    /**
     * Opens the detail page for the widget's data as a fresh task stack, then closes the launching
     * activity.
     */
    override fun executeFlow() {
        storeNextAppStartScreen(null)
        val builder = TaskStackBuilder.create(InjectorUtils.getAppContext())
        // build custom back stack
        val intent1 = Intent(InjectorUtils.getAppContext(), DetailActivity::class.java)
        // The key must match the one DetailActivity reads.
        intent1.putExtra("bundle_detail_page_dto", dtoData)
        builder.addNextIntent(intent1)
        // start builded back stack
        builder.startActivities()
        //finish previous flow
        appStartCallback.finishActivity()
    }
}
