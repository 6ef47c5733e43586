/*
 * Reacts to the result of the email availability check on the change-email screen. On success it
 * reads the new address from the form, runs the profile update in a coroutine bridged to an Rx
 * Single and hands the result, on the main thread, to the success or error consumer. The
 * subscription is registered against the activity's lifecycleEvents. On error it ends the loading
 * state and shows either the connection dialog or the email-in-use dialog. Loading results are
 * ignored.
 */
package app.profile.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.lottie.ViewUtils
import ch.jalterix.profile.profil.ChangeEmailActivity
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import io.reactivex.rxjava3.functions.Consumer
import app.profile.extensions.addDisposable
import app.profile.extensions.lifecycleEvents

class ChangeEmailResourceObserver(val activity: ChangeEmailActivity) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                ViewUtils.hideKeyboard(activity.binding.etEmail)
                activity.binding.progressBar.visibility = View.GONE
                // The address is read after the keyboard and progress bar are handled, and it is
                // captured before the update starts, so later edits do not change the request.
                val email = ViewUtils.getText(activity.binding.etEmail)
                // the view model is looked up before the request is built
                activity.viewModel
                // The Single is cold: updateUserProfile only runs when subscribe is called here.
                addDisposable(
                    rxSingle<Resource<*>> {
                        updateUserProfile(email)
                    }.observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ChangeEmailSuccessConsumer(activity), ChangeEmailErrorConsumer(activity)),
                    activity.lifecycleEvents
                )
            }
            Status.ERROR -> {
                activity.setLoading(false)
                // Only this exact message counts as a connectivity failure. Any other error,
                // including a null message, is shown as the address being already in use.
                if (resource.message == "no_internet_connection") {
                    activity.showConnectErrorDialog()
                } else {
                    val dialog = AlertDialog.Builder(activity, 2132082698)
                        .setMessage(R.string.Form_ValidationError_EmailAlreadyInUse)
                        .setPositiveButton(android.R.string.ok, DismissKeyboardListener(activity))
                        .create()
                    dialog.showWithDisabledOutsideTouch()
                }
            }
            Status.LOADING -> {}
        }
    }
}
