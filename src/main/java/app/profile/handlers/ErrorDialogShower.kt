/*
 * Dismisses the fragment's progress dialog, then shows an alert with the profile header title, the
 * resource's message and a single OK button.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class ErrorDialogShower(private val fragment: ProfileOverviewFragment) : (Resource<*>?) -> Unit {

    override fun invoke(res: Resource<*>?) {
        fragment.progressDialog?.dismiss()

        var errorText: String? = res?.message

        fragment.activity?.let { act ->
            val builder = androidx.appcompat.app.AlertDialog.Builder(act, 2132082698)
            builder.setTitle(R.string.Profile_Header_Title)
            // A null resource or message falls back to the generic retry text; with no attached
            // activity nothing is shown, though the progress dialog is still dismissed.
            if (errorText == null) {
                errorText = fragment.resources.getString(R.string.All_Error_PleaseRetry)
            }
            // dialog message
            builder.setMessage(errorText)
            builder.setPositiveButton(R.string.All_OkText, OkClickListener())
            val dialog = builder.create()
            dialog.showWithDisabledOutsideTouch()
        }
    }
}
