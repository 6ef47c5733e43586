/*
 * Sets a canceled result carrying the widget id; a later setResult before finish replaces it, so a
 * completed configuration can still report success.
 */
package appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent

/**
 * Hands the widget id back to the host as the activity result, so that leaving the configuration
 * screen early reports it as canceled for this widget.
 */
class WidgetIdHandler(private val activity: Activity) {

    fun handle(appWidgetId: Int) {
        val resultValue = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        activity.setResult(Activity.RESULT_CANCELED, resultValue)
    }
}
