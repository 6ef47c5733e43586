/*
 * Consumes the result of the email change on ChangeEmailActivity.
 */
package app.profile.handlers

import android.app.Activity
import ch.jalterix.profile.profil.ChangeEmailActivity
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import io.reactivex.rxjava3.functions.Consumer

/**
 * The new email was saved: the screen closes with RESULT_OK, so that the caller confirms it.
 * A failed save shows the connection error.
 */
class ChangeEmailSuccessConsumer(private val activity: ChangeEmailActivity) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        // Loading stops before the branch, so neither outcome leaves the progress showing.
        activity.setLoading(false)
        if (resource.status == Status.SUCCESS) {
            // The result must be set before finish, or the caller would not receive it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.showConnectErrorDialog()
        }
    }
}
