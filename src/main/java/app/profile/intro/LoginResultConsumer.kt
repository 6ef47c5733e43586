/*
 * Handles the outcome of a login request. A successful result that carries a valid user closes the
 * progress dialog and records a finished registration for new users. It then returns RESULT_OK,
 * finishes the activity and may open the profile screen. Any other result shows the registration
 * error dialog.
 */
package app.profile.intro

import android.app.Activity
import android.os.Bundle
import ch.jalterix.profile.intro.ProfileIntroActivity
import ch.jalterix.profile.profil.ProfileActivity
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.User
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

internal class LoginResultConsumer<T : Any>(
    private val activity: ProfileIntroActivity,
) : Consumer<T> {

    override fun accept(item: T) {
        val result = item as Resource<*>
        Timber.d("Result: $result")
        // Both checks must hold, so a null user or an invalid one counts as a failure.
        if (result.status.isSuccess && (result.data as User?)?.isValid == true) {
            activity.alertDialog?.dismiss()
            val user = result.data as User?
            if (user?.newUser == true) {
                val bundle = Bundle()
                bundle.putString("app.linkpagename", "account")
                FirebaseAnalyticsHelper.trackFirebaseEvent("registration_finished", bundle)
            }
            activity.setResult(Activity.RESULT_OK, null)
            activity.finish()
            // The flag comes from the intent that started this activity and is false when it is
            // absent.
            if (activity.intent.getBooleanExtra("go_to_profile_screen", false)) {
                ProfileActivity.Launcher.startWithRequest(activity, null, 6)
            }
        } else {
            activity.showRegistrationErrorDialog()
        }
    }
}
