/*
 * Inflates the ad layout for the seventh forecast day. It loads a banner ad into its small ad slot
 * only when loadAd from IWDSMallAdInterface is called.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.loadAdToView

class DetailedForecastSeventhDayAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), IWDSMallAdInterface {
    init {
        inflate(context, R.layout.detailed_forecast_7th_day_ad_item, this)
    }

    override fun loadAd() {
        // This depends on the inflated layout having a view with id adViewSmall. Otherwise the
        // lookup fails.
        findViewById<AdManagerAdView>(R.id.adViewSmall).loadAdToView(isBannerAd = true)
    }
}
