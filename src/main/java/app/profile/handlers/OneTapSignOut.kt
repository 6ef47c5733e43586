package app.profile.handlers

import android.app.Activity

/**
 * Any exception while building or starting the sign-out is logged and swallowed; sign-out is best
 * effort.
 */
object OneTapSignOut {

    @JvmStatic
    fun signOut(activity: Activity) {
        try {
            dd.i_2.j(activity)
            val signInOptions = tc.l_2()
            val oneTapClient: zd.i_2 = zd.i_2(activity, signInOptions)
            val signOutTask: te.k_2<Void> = oneTapClient.e()
            val listener = OneTapLogoutListener()
            val taskImpl = signOutTask as te.l0_2<Void>
            val executor: te.j0_2 = te.m_2.a
            val completionListener = te.z_2(executor, listener)
            // The listener is added to the task and also tied to the activity's lifecycle before
            // y() runs.
            taskImpl.b.a(completionListener)
            te.k0_2.i(activity).j(completionListener)
            taskImpl.y()
        } catch (throwable: Exception) {
            timber.log.Timber.e("Failed to log out from OneTapClient")
        }
    }
}
