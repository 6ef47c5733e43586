/*
 * Success path after account deletion. It signs out through OneTapSignOut, closes the progress
 * dialog and records a "delete_user_account" analytics event. It then sets result code 107, shows
 * a short "account deleted" toast and finishes the activity.
 */
package app.profile.handlers

import android.os.Bundle
import android.widget.Toast

import ch.jalterix.profile.profil.EditProfileActivity

import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import com.yc.weatheralarm.model.serviceobjects.AuthoriseResponse

class DeleteAccountSuccessCallback(private val activity: EditProfileActivity) : (AuthoriseResponse) -> Unit {
    override fun invoke(authoriseResponse: AuthoriseResponse) {
        OneTapSignOut.signOut(activity)
        activity.progressDialog?.dismiss()
        FirebaseAnalyticsHelper.trackFirebaseEvent("delete_user_account", Bundle().apply {
            putString("app.linkpagename", "edit_account")
        })
        activity.run {
            setResult(107)
            Toast.makeText(activity, activity.getString(com.yc.weatheralarm.core.R.string.Account_Deleted),
                Toast.LENGTH_SHORT).show()
            // finish() runs last, after setResult, so the launching screen receives code 107 when
            // this activity closes.
            finish()
        }
    }
}
