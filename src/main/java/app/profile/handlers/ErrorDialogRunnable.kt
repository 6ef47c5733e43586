/*
 * Builds and shows a generic error alert with a title, a message and a single OK button each time
 * it runs, using the given activity as the dialog's context.
 */
package app.profile.handlers

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class ErrorDialogRunnable(private val activity: FragmentActivity) : Runnable {
    override fun run() {
        // The second constructor argument is the dialog's theme resource.
        val errorDialogBuilder = AlertDialog.Builder(activity, 2132082698)
        errorDialogBuilder.setTitle(R.string.General_Error_Title)
        errorDialogBuilder.setMessage(R.string.General_Error_Text)
        errorDialogBuilder.setPositiveButton(R.string.All_OkText, OkClickListener())
        val errorDialog = errorDialogBuilder.create()
        errorDialog.showWithDisabledOutsideTouch()
    }
}
