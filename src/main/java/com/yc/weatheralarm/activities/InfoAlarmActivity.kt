/*
 * Shows a single info alarm. The alarm is loaded in `lifecycleScope`, and then the title, text and
 * optional link button are filled in. If the alarm cannot be found, the activity closes at once.
 * `start` sets only "alarm_id", so alarms opened that way are looked up among all info alarms.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.databinding.ActivityInfoAlarmBinding
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.usecases.alarms.GetInfoAlarmsUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Detail page of one info alarm: its title, text and, when the alarm has one, a link button.
 * The alarm id comes in "alarm_id" (or "bundle_alarm_id"); with [FROM_CACHE] set, as from a push,
 * only that alarm is loaded, otherwise it is looked up among all info alarms.
 */
class InfoAlarmActivity : BasicActivity() {
    private lateinit var binding: ActivityInfoAlarmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInfoAlarmBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // "alarm_id" takes precedence. If neither extra is present, the id is -1.
        val alarmId = intent.getIntExtra("alarm_id", intent.getIntExtra("bundle_alarm_id", -1))
        val fromCache = intent.getBooleanExtra(FROM_CACHE, false)
        // The coroutine is cancelled when the activity is destroyed, so `showAlarm` never runs on
        // a destroyed screen.
        lifecycleScope.launch {
            // Even a single loaded alarm is matched by id. Null data or no match gives null.
            val alarm = GetInfoAlarmsUseCase().invoke(alarmId, fromCache).data?.infoAlarms
                ?.firstOrNull { it.id == alarmId }
            // An alarm that can no longer be loaded leaves nothing to show.
            if (alarm == null) {
                Timber.w("Info alarm %s not found", alarmId)
                finish()
            } else {
                showAlarm(alarm)
            }
        }
    }

    private fun showAlarm(alarm: Alarm) {
        setActionBarTitle(alarm.title)
        binding.aiaAlarmText.text = alarm.content

        val languageText = alarm.languageText
        if (languageText.linkUrl.isEmpty()) {
            // `GONE` also removes the button's layout space.
            binding.aiaButtonLink.visibility = View.GONE
        } else {
            binding.aiaButtonLink.visibility = View.VISIBLE
            binding.aiaButtonLinkText.text = languageText.linkLabel
            // The click uses the `languageText` captured here.
            binding.aiaButtonLink.setOnClickListener {
                UrlUtil.loadUrl(this, languageText.linkUrl, languageText.linkLabel)
            }
        }
    }

    companion object {
        /** Intent extra: load only the given alarm, as a push does. */
        const val FROM_CACHE = "from_cache"

        @JvmStatic
        fun start(context: Context, alarmId: Int) {
            val intent = Intent(context, InfoAlarmActivity::class.java)
            intent.putExtra("alarm_id", alarmId)
            context.startActivity(intent)
        }
    }
}
