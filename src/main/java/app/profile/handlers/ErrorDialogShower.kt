package app.profile.handlers

import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class ErrorDialogShower(private val fragment: ProfileOverviewFragment) : (Resource<*>?) -> Unit {

    override fun invoke(res: Resource<*>?) {
        // The progress dialog is dismissed first, even when no dialog can be shown because the
        // fragment is detached.
        fragment.progressDialog?.dismiss()

        var errorText: String? = res?.message

        fragment.activity?.let { act ->
            val builder = androidx.appcompat.app.c_2.a_2(act, 2132082698)
            builder.f(R.string.Profile_Header_Title)
            // Falls back to a generic retry text when the resource is null or has no message.
            if (errorText == null) {
                errorText = fragment.resources.getString(R.string.All_Error_PleaseRetry)
            }
            // dialog message
            builder.a.f = errorText
            builder.e(R.string.All_OkText, DialogOkListener2())
            val dialog = builder.a()
            // Touches outside cannot dismiss the dialog; only the OK button closes it.
            dialog.showWithDisabledOutsideTouch()
        }
    }
}
