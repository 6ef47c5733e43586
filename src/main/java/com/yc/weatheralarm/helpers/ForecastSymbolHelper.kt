package com.yc.weatheralarm.helpers

import android.content.Context
import com.yc.weatheralarm.Keys
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.util.InjectorUtils
import java.util.Locale

object ForecastSymbolHelperKt {

    /**
     * Helper method for finding a drawable for given forecast information
     */
    fun getVectorResourceId(ctx: Context, symbol: Int, phase: LunarPhase): Int {
        // negative symbols have a separate drawable per lunar phase
        return when {
            // Symbol 0 yields null, which sends it to the invalid-symbol fallback below.
            symbol == 0 -> null
            // The lowercased lunar phase name becomes a suffix of the drawable name for negative
            // symbols, so that drawable has to exist for every phase.
            symbol < 0 -> ctx.resources.getIdentifier("ic_forecast_${ForecastSymbolHelper.getSymbol(symbol)}_${phase.name.lowercase(Locale.getDefault())}", "drawable", InjectorUtils.getPackageNameFixed())
            else -> ctx.resources.getIdentifier("ic_forecast_${ForecastSymbolHelper.getSymbol(symbol)}", "drawable", InjectorUtils.getPackageNameFixed())
        }
            .let { iconResourceId ->
                // fall back to the drawable of the invalid forecast symbol
                if(iconResourceId != null && iconResourceId != 0)
                    iconResourceId
                else
                    ctx.resources.getIdentifier(
                        "ic_forecast_${ForecastSymbolHelper.getSymbol(Keys.INVALID_FORECAST_SYMBOL)}",
                        "drawable",
                        InjectorUtils.getPackageNameFixed()
                    )
            }
    }
}
