/*
 * Inflates a layout that contains a small ad slot, and loads a banner ad into that slot when
 * loadAd is called through IWDSMallAdInterface.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.loadAdToView

class DetailedForecastAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), IWDSMallAdInterface {
    init {
        inflate(context, R.layout.detailed_forecast_ad_item, this)
    }

    override fun loadAd() {
        // This lookup finds the view only after init has inflated the layout. The layout must
        // contain adViewSmall, or the non-null lookup fails.
        findViewById<AdManagerAdView>(R.id.adViewSmall).loadAdToView(isBannerAd = true)
    }
}
