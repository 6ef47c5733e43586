/*
 * Starts Google sign-in on click inside a coroutine on the activity's lifecycle scope. The
 * coroutine is stored in the activity's disposable field, so clicks that arrive while that job is
 * still active are ignored. The activity's progress dialog is built once and reused. The sign-in
 * intent is started with request code 106, and the dialog is then shown.
 */
package app.profile.intro

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.lottie.GoogleSignInConfig
import ch.jalterix.profile.intro.ProfileIntroActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StartSignInClickHandler(
    private val activity: ProfileIntroActivity,
) : (View) -> Unit {

    override fun invoke(v: View) {
        if (activity.disposable?.isActive != true)
            activity.disposable = activity.lifecycleScope.launch {
                // Initialize dialog
                val dialog = activity.alertDialog ?: run {
                    val builder = AlertDialog.Builder(activity, R.style.Theme_Alertify_MaterialAlertDialog_Rounded)
                    builder.setView(R.layout.layout_progress_bar)
                    builder.create()
                }
                activity.alertDialog = dialog
                // Start sign in procedure
                val signInOptions = GoogleSignInConfig.options
                val context: Context = activity
                val googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
                activity.startActivityForResult(googleSignInClient.signInIntent, 106)
                activity.alertDialog?.showWithDisabledOutsideTouch()
                // Keeps the job active for 300 ms after the launch, so quick repeated clicks are
                // dropped by the isActive guard above.
                delay(300)
            }
    }
}
