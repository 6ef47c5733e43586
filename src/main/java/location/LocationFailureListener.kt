/*
 * Logs a failed location task's exception under the location category, without retrying.
 */
package location

import app.util.AppLog

import com.google.android.gms.tasks.OnFailureListener

class LocationFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        AppLog.error(
            AppLog.LogCategory.LOCATION,
            e.toString()
        )
    }
}
