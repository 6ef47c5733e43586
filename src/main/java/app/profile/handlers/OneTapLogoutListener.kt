package app.profile.handlers

import com.yc.weatheralarm.util.InjectorUtils

class OneTapLogoutListener : te.e_2<Void> {

    /**
     * Only a successful sign-out re-enables the one-tap prompt; a failed task changes nothing.
     */
    override fun a(task: te.k_2<Void>) {
        if (task.p()) {
            InjectorUtils.getKeyValueDataSource().setValue("show_one_tap_ui", true)
            timber.log.Timber.d("Logged out from OneTapClient")
        }
    }
}
