/*
 * Shows a card with the details of one fire region on the map. setData stores the region data and
 * alarm list, then fills the labels, danger text, date and colour and lines up the label column.
 * The stored fields are read later when alarmLayoutParent is clicked: the handler picks the
 * matching alarm and opens its details screen. The close button and onCloseClicked both report to
 * iFireMaLayout, while hide and show only toggle the root's visibility.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.forEach

import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FireMapAlarmLayoutForFragmentBinding
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.model.WOFireAlarm

import java.util.Locale

import kotlin.math.max

import org.joda.time.format.DateTimeFormat

class FireMapAlarmLayout @JvmOverloads constructor(var ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(ctx, attrs, defStyleAttr) {
    var layoutBinding: FireMapAlarmLayoutForFragmentBinding? = null
    /**
     * layoutBinding is set in init, so this non-null accessor works from then on.
     */
    val binding: FireMapAlarmLayoutForFragmentBinding get() = layoutBinding!!
    var fireAlarmData: FireAlarmData? = null
    var iFireMaLayout: IFireMapLayout? = null
    /**
     * Holds the widest first-column label measured so far. It only ever grows and is kept across
     * setData calls.
     */
    private var maxWidthFirstColumn = 0
    var fireAlarms: List<WOFireAlarm> = emptyList()
    /**
     * Gives label strings for danger levels 1 to 5 only. Any other level has no entry.
     */
    private val fireDangerMapping = mapOf(
        1 to R.string.Forest_Fire_Low_Danger,
        2 to R.string.Forest_Fire_Moderate_Danger,
        3 to R.string.Forest_Fire_Considerable_Danger,
        4 to R.string.Forest_Fire_Great_Danger,
        5 to R.string.Forest_Fire_Very_Great_Danger,
    )

    init {
        layoutBinding = FireMapAlarmLayoutForFragmentBinding.inflate(LayoutInflater.from(ctx), this, true)
        binding.closeButton.setOnClickListener { iFireMaLayout?.alarmsListsDismissed() }
        // Giving the root a listener makes it clickable, so taps on the card are handled there and
        // do not go to views behind it.
        binding.root.setOnClickListener {
            // No-op
        }
        binding.alarmLayoutParent.setOnClickListener {
            // Only alarms whose level ordinal is above 1 qualify, and the first one in the stored
            // region is used. If none matches, the click does nothing.
            fireAlarms
                .filter { it.alarmLevel.ordinal > 1 }
                .firstOrNull { it.region?.regionId == fireAlarmData?.regionId }
                ?.let { alarm ->
                    AlarmDetailsActivityCompose.start(
                        context = binding.root.context,
                        alarm = alarm,
                        pointOfOrigin = AlarmPointOfOrigin.MAP,
                    )
                }
        }
    }

    /**
     * Same as the close button: tells the host that the alarm list was dismissed.
     */
    fun onCloseClicked(v: View) {
        iFireMaLayout?.alarmsListsDismissed()
    }

    fun hide() {
        binding.root.visibility = GONE
    }

    fun show() {
        binding.root.visibility = VISIBLE
    }

    fun setData(
        fireAlarmData: FireAlarmData,
        fireAlarms: List<WOFireAlarm>,
    ) {
        this.fireAlarmData = fireAlarmData
        this.fireAlarms = fireAlarms

        with(binding) {
            with(fireAlarmData) {
                // The arrow is visible only when the integer danger level is 2 or higher.
                if (this.dangerLevel.toInt() > 1) {
                    arrowImage.visibility = VISIBLE
                } else {
                    arrowImage.visibility = GONE
                }
                //add : for the labels
                binding.llFirstColumn.children.forEach {
                    val textView = it as? TextView
                    if (textView != null) {
                        // This check stops repeated setData calls from adding a second colon.
                        if (!textView.text.contains(":")) {
                            textView.text = "${textView.text}:"
                        }
                    }
                }
                // For a level outside 1 to 5, the lookup falls back to resource id 0.
                binding.tvDangerLevel.text = ContextCompat.getString(context, fireDangerMapping[this.dangerLevel.toInt()] ?: 0)

                this@FireMapAlarmLayout.binding.warningRegion.text = warningRegion
                val dtf = DateTimeFormat.forPattern("dd.MM.yyyy")
                // activeSince is parsed with English day and month names and a GMT offset, then
                // shown as day.month.year. A string that does not fit this pattern makes
                // parseDateTime throw.
                val dtf1 = DateTimeFormat.forPattern("EEE MMM dd HH:mm:ss 'GMT'Z yyyy").withLocale(Locale.ENGLISH)
                binding.tvActiveSince.text = dtf1.parseDateTime(activeSince).toString(dtf)
                binding.tvMeasures.text = measures
                binding.alarmTitle.text = regionName
                // Levels 2 and up take their colour from AlarmHelper. Lower levels use the
                // priority-0 colour.
                if (this.dangerLevel.toInt() >= 2) {
                    binding.lottieAnimation.setBackgroundColor(AlarmHelper.getFireAlarmColor(this.dangerLevel.toInt()))
                } else {
                    binding.lottieAnimation.setBackgroundColor(context.getColor(R.color.alarm_priority_0))
                }
                // Empty labels become "--" before measuring, so the widths below include that
                // placeholder.
                formatChildrenLabels(binding.llFirstColumn)
                adjustChildrenWidth(binding.llFirstColumn)
            }
        }
    }

    /**
     * Works in two passes. The first measures the first child of each row and keeps the largest
     * width. The second applies that width to every first child, which lines up the value column.
     * For example, labels of 80, 120 and 95 px all become 120 px. Children that are not
     * LinearLayoutCompat, or that have no children, are skipped.
     */
    private fun adjustChildrenWidth(columnLayout: LinearLayoutCompat) {
        columnLayout.forEach { childAt ->
            val linearLayoutCompat = childAt as? LinearLayoutCompat
            if (linearLayoutCompat != null) {
                val firstChild = linearLayoutCompat.children.firstOrNull()
                if (firstChild != null) {
                    with(linearLayoutCompat) {
                        // Measuring with UNSPECIFIED gives the label's natural width, whatever its
                        // current layout params are.
                        firstChild.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                        val childWidth = firstChild.measuredWidth
                        maxWidthFirstColumn = max(maxWidthFirstColumn, childWidth)
                    }
                }
            }
        }

        // Apply the max width to all first elements
        columnLayout.forEach { childAt ->
            val linearLayoutCompat = childAt as? LinearLayoutCompat
            if (linearLayoutCompat != null) {
                val firstChild = linearLayoutCompat.children.firstOrNull()
                if (firstChild != null) {
                    with(firstChild) {
                        val layoutParams = layoutParams
                        layoutParams.width = maxWidthFirstColumn
                        // The new width takes effect on the next layout pass.
                        requestLayout()
                    }
                }
            }
        }
    }

    private fun formatChildrenLabels(columnLayout: LinearLayoutCompat) {
        for (i in 0 until columnLayout.childCount) {
            // The loop bounds keep the index in range, so this throw is not reached.
            val childAt = columnLayout.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val linearLayoutCompat = childAt as? LinearLayoutCompat
            if (linearLayoutCompat != null) {
                val firstChild = linearLayoutCompat.children.firstOrNull()
                if (firstChild is TextView) {
                    firstChild.text = firstChild.text.toString().formatToPanoramaInfoLabel()
                }
            }
        }
    }

    /**
     * Null or empty text becomes "--", and any other text is kept unchanged.
     */
    private fun String?.formatToPanoramaInfoLabel(): String =
        if (!this.isNullOrEmpty()) {
            this
        } else {
            "--"
        }
}
