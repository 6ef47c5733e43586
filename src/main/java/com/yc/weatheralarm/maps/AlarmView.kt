/*
 * Renders one alarm as a tappable row with a colour strip, an animated icon, a title and a
 * subtitle, and opens the alarm details screen on tap. Every constructor inflates the binding
 * through init before anything else. setData stores the alarm and location, sets the colours and
 * icon, and then fills the texts by alarm type. Flood alarms show the title and region name, fire
 * alarms show the danger title and time, and all other alarms show the title and time.
 */
package com.yc.weatheralarm.maps

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.databinding.AlarmSfViewBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.AlarmCodeMapping
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.model.WOFloodAlarm
import com.airbnb.lottie.LottieAnimationView

class AlarmView : LinearLayout {

    var alarm: IAlarm? = null
        private set

    private var locationItem: LocationItem? = null

    /**
     * PUSH by default; only the five-argument constructor sets this or regionName, and both are
     * passed unchanged to the details screen.
     */
    private var pointOfOrigin = AlarmPointOfOrigin.PUSH

    private var regionName = ""

    private var _layoutBinding: AlarmSfViewBinding? = null
    /**
     * Throws if read before init has inflated the view; every constructor calls init first.
     */
    private val layoutBinding get() = _layoutBinding!!

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(
        context: Context,
        alarm: IAlarm?,
        locationItem: LocationItem?,
        pointOfOrigin: AlarmPointOfOrigin,
        regionName: String
    ) : this(context) {
        this.pointOfOrigin = pointOfOrigin
        this.regionName = regionName
        setData(alarm, locationItem)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {

        _layoutBinding = AlarmSfViewBinding.inflate(LayoutInflater.from(context), this, true)

        // A tap on the row before setData has run passes a null alarm to the details screen.
        setOnClickListener { view -> openDetails(this, view) }
    }

    private fun setAlarm() {
        binding.alarmCityHeader.text = alarm!!.title
        binding.idAlarmSubtitle.text = AlarmHelper.getAlarmTime(alarm!!, context)
    }

    private fun setBackgroundColor() {
        findViewById<View>(R.id.wrapper).background = AlarmHelper.getAlarmBackgroundColor(context)
        binding.asfvAlarmColor.setBackgroundColor(AlarmHelper.getAlarmColor(alarm!!))
    }

    private fun setFireAlarm() {
        val fireAlarm = alarm as? WOFireAlarm ?: return
        if (alarm == null) return

        binding.alarmCityHeader.text = fireAlarm.dangerTitle
        binding.idAlarmSubtitle.text = AlarmHelper.getAlarmTime(fireAlarm, binding.root.context)
    }

    private fun setFloodAlarm() {
        // Returns without changing anything if the alarm is not a WOFloodAlarm, even when
        // isFloodAlarm reported true.
        val floodAlarm = alarm as WOFloodAlarm? ?: return

        val titleText = floodAlarm.title
        val regionName = floodAlarm.regionName

        binding.alarmCityHeader.text = titleText
        val idAlarmSubtitle = binding.idAlarmSubtitle
        // An empty or null region name hides the subtitle instead of setting its text.
        if (TextUtils.isEmpty(regionName)) idAlarmSubtitle.visibility = GONE else idAlarmSubtitle.text = regionName
    }

    private fun setIcon() {
        val asvLottie = binding.asvLottie
        val mapping = AlarmCodeMapping.getInstance()
        asvLottie.setLottieAnimation(mapping.getLottieAnimation(alarm))
    }

    private val binding: AlarmSfViewBinding
        get() = layoutBinding

    fun setData(alarm: IAlarm?, locationItem: LocationItem?) {
        // A null alarm is ignored, so any earlier alarm and location stay in place.
        if (alarm == null)
            return

        this.alarm = alarm
        this.locationItem = locationItem

        setBackgroundColor()
        setIcon()

        // Flood is checked before fire, so an alarm that reports both is shown as a flood alarm.
        when {
            alarm.isFloodAlarm -> setFloodAlarm()
            alarm.isFireAlarm -> setFireAlarm()
            else -> setAlarm()
        }
    }

    private fun openDetails(alarmView: AlarmView, view: View) {
        // The location is passed on only when one was set, which chooses between the two start
        // overloads.
        if (alarmView.locationItem != null) {
            AlarmDetailsActivityCompose.start(
                view.context, alarmView.alarm, alarmView.locationItem, alarmView.pointOfOrigin, alarmView.regionName
            )
        } else {
            AlarmDetailsActivityCompose.start(view.context, alarmView.alarm, alarmView.pointOfOrigin, alarmView.regionName)
        }
    }
}

/** Shows and plays the given raw Lottie animation. */
private fun LottieAnimationView.setLottieAnimation(rawRes: Int) {
    setAnimation(rawRes)
    playAnimation()
}
