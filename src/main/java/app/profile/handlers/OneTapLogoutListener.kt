/*
 * After a successful One Tap sign-out, stores show_one_tap_ui as true and logs it; a failed task
 * changes nothing.
 */
package app.profile.handlers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yc.weatheralarm.util.InjectorUtils

class OneTapLogoutListener : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            InjectorUtils.getKeyValueDataSource().setValue("show_one_tap_ui", true)
            timber.log.Timber.d("Logged out from OneTapClient")
        }
    }
}
