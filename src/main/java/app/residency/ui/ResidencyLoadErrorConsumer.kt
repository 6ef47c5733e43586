/*
 * Rx error consumer for residency loading: logs the failure and falls back to initialising the
 * residency fragment with an empty main residency, reusing the given bundle.
 */
package app.residency.ui

import android.os.Bundle
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.model.residency.Residency
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class ResidencyLoadErrorConsumer<T>(
    private val activity: ResidencyActivity,
    private val bundle: Bundle
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
        val newResidency = Residency.buildEmptyMainResidency(activity)
        activity.initResidencyFragment(newResidency, bundle)
    }
}
