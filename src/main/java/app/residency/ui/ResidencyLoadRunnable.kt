/*
 * An RxJava Action that starts the activity's residency fragment with a newly built empty main
 * residency and the saved state it was given.
 */
package app.residency.ui

import android.os.Bundle
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.model.residency.Residency

internal class ResidencyLoadRunnable(private val activity: ResidencyActivity, private val savedInstanceState: Bundle?) : io.reactivex.rxjava3.functions.Action {

    override fun run() {
        activity.initResidencyFragment(Residency.buildEmptyMainResidency(activity), savedInstanceState)
    }
}
