/*
 * Starts a One Tap sign-out, with OneTapLogoutListener bound to the activity.
 */
package app.profile.handlers

import android.app.Activity
import com.google.android.gms.auth.api.identity.Identity

object OneTapSignOut {
    @JvmStatic
    fun signOut(activity: Activity) {
        try {
            Identity.getSignInClient(activity)
                .signOut()
                .addOnCompleteListener(activity, OneTapLogoutListener())
        } catch (throwable: Exception) {
            timber.log.Timber.e("Failed to log out from OneTapClient")
        }
    }
}
