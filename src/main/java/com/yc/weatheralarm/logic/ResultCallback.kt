/*
 * Turns a failure status code into a reaction. Code 3 is ignored. Code 1 broadcasts an intent with
 * the action no_internet_connection_dialog. Any other code shows a short failure toast and logs a
 * debug line.
 */
package com.yc.weatheralarm.logic

import android.content.Intent
import android.widget.Toast
import com.yc.weatheralarm.AppExecutors
import com.yc.weatheralarm.R
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

object ResultCallbackKt {

    fun onFail(statusCode: Int) {
        when (statusCode) {
            3 -> Unit // No action for this status
            1 -> {
                val intent = Intent("no_internet_connection_dialog")
                InjectorUtils.getAppContext().sendBroadcast(intent)
            }
            else -> {
                // The toast is posted through the main-thread executor, so onFail does not depend
                // on the caller's thread to show it.
                AppExecutors.getInstance().mainThread().execute { showFailToast() }
                Timber.d("Status code not recognized")
            }
        }
    }

    private fun showFailToast() {
        Toast.makeText(InjectorUtils.getAppContext(), R.string.all_platforms_failed, Toast.LENGTH_SHORT).show()
    }
}
