/*
 * Lists alarm thresholds. onCreate inflates the view binding, sets the title and attaches a
 * ThresholdsAdapter that takes this activity as its Callback. A selected WarnType opens
 * AlarmThresholdDetailActivity for that type, and each resume logs the screen name.
 */
package com.yc.weatheralarm.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.ActivityThresholdsBinding
import com.yc.weatheralarm.helpers.SimpleDividerItemDecorator
import com.yc.weatheralarm.helpers.ThresholdsAdapter
import com.yc.weatheralarm.model.WarnType

class ThresholdsActivity : BasicActivity(), ThresholdsAdapter.Callback{

    /**
     * Set in onCreate before setUpAdapter reads it, so it must not be used before onCreate.
     */
    private lateinit var binding: ActivityThresholdsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThresholdsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setActionBarTitle(R.string.Thresholds)
        setUpAdapter()
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(this, "info_alarm_thresholds")
    }

    /**
     * The vertical list layout, the adapter and the divider decoration are all attached once,
     * during creation.
     */
    private fun setUpAdapter(){
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ThresholdsAdapter(this)
        binding.recyclerView.addItemDecoration(SimpleDividerItemDecorator(this, true))
    }

    override fun onItemSelected(type: WarnType) {
        AlarmThresholdDetailActivity.start(this, type)
    }
}
