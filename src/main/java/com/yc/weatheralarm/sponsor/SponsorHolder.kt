/*
 * Holds one process-wide KGSponsors, built lazily on the first read of sponsors and then
 * normalised once. It is loaded from the kgsponsors.json asset when BuildFlags.isEnabled() is
 * true. Otherwise it is an empty KGSponsors.
 */
package com.yc.weatheralarm.sponsor

import app.ui.BuildFlags
import com.yc.weatheralarm.sponsor.model.KGSponsors
import com.yc.weatheralarm.util.AssetFileUtil
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

object SponsorHolder {
    init {
        Timber.d("Created SponsorHolder object")
    }

    val sponsors: KGSponsors by lazy {
        val kgSponsors = loadSponsorsFromAssets()
        kgSponsors.normaliseData()
        Timber.d("Loaded KGSponsors from assets")
        kgSponsors
    }

    private fun loadSponsorsFromAssets(): KGSponsors {
        if (BuildFlags.isEnabled()) {
            val context = InjectorUtils.getAppContext()

            return AssetFileUtil.loadObjectFromAssets(
                context, "kgsponsors.json", KGSponsors::class.java) as KGSponsors
        }

        return KGSponsors()
    }
}
