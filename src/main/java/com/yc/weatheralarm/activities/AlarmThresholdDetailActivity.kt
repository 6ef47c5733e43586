/*
 * Shows the alarm threshold levels for one weather warning type as a list. start packs the
 * WarnType's name into the intent; onCreate turns it back into a WarnType, picks that type's
 * threshold list from AlarmThresholds and hands it to AlarmThresholdsAdapter, then sets the title
 * and reports a per-type screen name.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.yc.weatheralarm.databinding.ActivityAlarmThresholdBinding
import com.yc.weatheralarm.helpers.AlarmThreshold
import com.yc.weatheralarm.helpers.AlarmThresholds
import com.yc.weatheralarm.helpers.AlarmThresholdsAdapter
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.model.trackScreenName
import java.util.Locale

class AlarmThresholdDetailActivity : BasicActivity() {
    
    private lateinit var binding: ActivityAlarmThresholdBinding
    
    /**
     * Types with no threshold table, such as NONE, get an empty list, which gives an empty screen
     * rather than an error.
     */
    private fun getList(type: WarnType): List<AlarmThreshold> {
        return when (type) {
            WarnType.THUNDERSTORM   -> AlarmThresholds.getThunderstormLevelsList()
            WarnType.FROST          -> AlarmThresholds.getFrostLevelsList()
            WarnType.SLIPPERINESS   -> AlarmThresholds.getSlipperinessLevelsList()
            WarnType.RAIN           -> AlarmThresholds.getRainLevelsList()
            WarnType.SNOW           -> AlarmThresholds.getSnowLevelsList()
            WarnType.WIND           -> AlarmThresholds.getWindLevelsList()
            WarnType.FLOOD          -> AlarmThresholds.getFloodLevelsList()
            WarnType.HAIL           -> AlarmThresholds.getHailLevelsList()
            WarnType.FIRE           -> AlarmThresholds.getFireLevelsList()
            else -> emptyList()
        }
    }
    
    private fun setUpAdapter(list: List<AlarmThreshold>) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AlarmThresholdsAdapter(list)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlarmThresholdBinding.inflate(layoutInflater)
        setContentView(binding.root)
    
        // Without the extra, nothing after inflation runs: no title, no adapter and no tracking.
        intent.getStringExtra("bundle_warn_type")?.let {
            // First sets a title from the raw name, e.g. "THUNDERSTORM" becomes "Thunderstorm";
            // the title set from the enum just below replaces it.
            setActionBarTitle(it.lowercase(Locale.US).capitalize())
            // valueOf needs the exact enum name that start wrote; any other string throws
            // IllegalArgumentException.
            with(WarnType.valueOf(it)) {
                setActionBarTitle(this.getScreenTitle())
                // The screen name built next is the type name in lower case, e.g. FLOOD gives
                // info_alarm_thresholds_flood.
                setUpAdapter(getList(this))
                "info_alarm_thresholds_${name.lowercase(Locale.US)}"
                    .let { screenName ->
                        this@AlarmThresholdDetailActivity.trackScreenName(screenName)
                    }
            }
        }
    
    }
    
    companion object {
        @JvmStatic
        fun start(ctx: Activity, type: WarnType) {
            with(Intent(ctx, AlarmThresholdDetailActivity::class.java)) {
                // Stores the name rather than the enum so onCreate can rebuild it with valueOf.
                putExtra("bundle_warn_type", type.name)
                ctx.startActivity(this)
            }
        }
    }
}
