/*
 * Submits the typed password through UpdatePasswordAction on the IO dispatcher, then resumes on
 * the caller's context to handle the response. A valid result ends the activity with RESULT_OK,
 * and every other outcome shows the generic error dialog.
 */
package app.profile.handlers

import android.app.Activity
import ch.jalterix.profile.profil.ChangePasswordActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.handleResourceResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangePasswordSubmit(
    private val activity: ChangePasswordActivity
) {
    suspend fun invoke() {
        // Get password from the EditText
        val viewModel = activity.getViewModel()
        val password = activity.binding.etPasswordInput.text.toString()
        
        // Execute the update password action
        val response = withContext(Dispatchers.IO) {
            UpdatePasswordAction(password = password)()
        }
        
        // Both callbacks clear the loading state first, so the spinner stops whatever the outcome.
        response.handleResourceResponse(
            {
                // Hide loading
                activity.setLoading(isLoading = false)
                
                if (response.status.isSuccess) {
                    val responseData = response.data
                    // A successful status alone is not enough: the data must be non-null and pass
                    // isValid, or the same generic error dialog is shown.
                    if (responseData != null && responseData.isValid()) {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    } else {
                        activity.showErrorDialog(R.string.General_Error_Title, R.string.General_Error_Text)
                    }
                } else {
                    activity.showErrorDialog(R.string.General_Error_Title, R.string.General_Error_Text)
                }
            },
            {
                // This is the second callback of handleResourceResponse, which gets a throwable.
                // It logs the message and ends like a rejected success.
                timber.log.Timber.e(it.message)
                activity.setLoading(isLoading = false)
                activity.showErrorDialog(R.string.General_Error_Title, R.string.General_Error_Text)
            }
        )
    }
}
