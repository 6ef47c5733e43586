/*
 * Runs the view model's login-and-sync request, then either finishes the login or shows a dialog.
 * Successful responses are checked by body validity and body code, and failed ones by HTTP status.
 * Loading is cleared once the response is handled.
 */
package login

import androidx.appcompat.app.AlertDialog

import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.LoginCoroutine(fragment: LoginFragment) {
    val response = fragment.viewModel.loginAndSync()

    if (response.isSuccessful) {
        // A null body fails this check, because null == true is false.
        if (response.body()?.isValid() == true) {
            fragment.savePasswordAndFinish(false)
        } else {
            // A body code other than these two shows no dialog.
            if (response.body()?.code == "in_registration") {
                AlertDialog.Builder(fragment.requireActivity(), 2132082698)
                    .setTitle(com.yc.weatheralarm.core.R.string.Login_Title)
                    .setMessage(com.yc.weatheralarm.core.R.string.Form_BackendError_InRegistration)
                    .setPositiveButton(com.yc.weatheralarm.core.R.string.All_OkText, AlertDismissListener())
                    .create()
                    .showWithDisabledOutsideTouch()
            } else if (response.body()?.code == "invalid_credentials") {
                fragment.showWrongCredentialsDialog(fragment.requireActivity())
            }
        }
    } else {
        // Status 422 gets the same dialog as an "invalid_credentials" body.
        if (response.code() == 422) {
            fragment.showWrongCredentialsDialog(fragment.requireActivity())
        } else {
            // Unlike requireActivity, this skips the dialog for a detached fragment instead of
            // throwing.
            fragment.activity?.let {
                AlertDialog.Builder(it, 2132082698)
                    .setTitle(com.yc.weatheralarm.core.R.string.General_Error_Title)
                    .setMessage(com.yc.weatheralarm.core.R.string.General_Error_Text)
                    .setPositiveButton(com.yc.weatheralarm.core.R.string.All_OkText, AlertDismissListener())
                    .create()
                    .showWithDisabledOutsideTouch()
            }
        }
    }

    fragment.setLoading(false)
}
