/*
 * Inflates a panorama info panel and fills it from one Livecam. setData appends colons to the
 * static labels, writes the livecam fields into the bound views, wires the Roundshot and website
 * buttons to UrlUtil.loadUrl, and then tidies the two label columns. Each column first goes
 * through formatChildrenLabels, which puts "--" into empty row labels. It then goes through
 * adjustChildrenWidth, which gives every row's first child the widest width seen. That width lives
 * in maxWidthFirstColumn, which is shared by both columns and by repeated calls. The binding is
 * created in init, so setData can be called right after construction.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

import app.ui.ViewClickHelper

import com.yc.weatheralarm.application.UrlUtil
import com.yc.weatheralarm.databinding.FloatingButtonPanoramaInfoLayoutBinding
import com.yc.weatheralarm.db._model.Livecam
import com.yc.weatheralarm.helpers.getTimeLabel

import kotlin.math.max

class PanoramaInfoLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    /**
     * Largest measured first-child width seen so far. It is never reset, so both columns and every
     * setData call share it, and it can only grow.
     */
    private var maxWidthFirstColumn: Int = 0

    var layoutBinding: FloatingButtonPanoramaInfoLayoutBinding?
    var ctx = ctx

    init {
        layoutBinding = FloatingButtonPanoramaInfoLayoutBinding.inflate(
            LayoutInflater.from(ctx), this, true
        )
    }

    /**
     * Treats only LinearLayoutCompat children as rows and only touches each row's first child.
     * Rows without children are skipped.
     */
    private fun adjustChildrenWidth(layout: LinearLayoutCompat) {
        // First pass: Find the maximum width of the first child in each LinearLayoutCompat
        layout.children.forEach { child ->
            if (child is LinearLayoutCompat) {
                val firstChild = child.children.firstOrNull()
                firstChild?.let {
                    // measure(0, 0) passes UNSPECIFIED specs, so the child reports its natural
                    // width. For example, widths 80, 120 and 95 leave maxWidthFirstColumn at 120.
                    it.measure(0, 0) // Measure the child to get its width
                    val currentWidth = it.measuredWidth
                    maxWidthFirstColumn = max(maxWidthFirstColumn, currentWidth)
                }
            }
        }

        // Second pass: Set the width for the first child of each LinearLayoutCompat
        layout.children.forEach { child ->
            if (child is LinearLayoutCompat) {
                val firstChild = child.children.firstOrNull()
                firstChild?.let {
                    // requestLayout is needed because changing layoutParams.width alone does not
                    // schedule a new layout pass.
                    it.layoutParams.width = maxWidthFirstColumn
                    it.requestLayout()
                }
            }
        }
    }

    /**
     * Only a row's first child that is a TextView is rewritten. Other first children are left as
     * they are.
     */
    private fun formatChildrenLabels(layout: LinearLayoutCompat) {
        layout.children.forEach { child ->
            if (child is LinearLayoutCompat) {
                val firstChild = child.children.firstOrNull()
                firstChild?.let { firstChild ->
                    if (firstChild is TextView) {
                        firstChild.text = formatToPanoramaInfoLabel(firstChild.text.toString())
                    }
                }
            }
        }
    }

    /**
     * Maps null or empty to "--" and returns anything else unchanged. For example, "" becomes "--"
     * and "Altitude" stays "Altitude".
     */
    private fun formatToPanoramaInfoLabel(label: String?) =
        if (label.isNullOrEmpty()) "--" else label

    /**
     * Throws if layoutBinding has been set to null.
     */
    val binding: FloatingButtonPanoramaInfoLayoutBinding
        get() = layoutBinding!!

    /**
     * The colon check makes repeated calls idempotent: a label that already ends with ":" does not
     * get a second one.
     */
    fun setData(livecam: Livecam, panoramaInfoClickInterface: PanoramaInfoClickInterface) {
        //First check, if the string already ends with a colon and then only append it to have nice formatting in the layout
        with(binding.tvLivecamInfo) {
            if (!text.endsWith(":")) text = "$text:"
        }
        binding.llFirstColumn.children.forEach {
            if (it is TextView && !it.text.endsWith(":")) it.text = "${it.text}:"
        }
        binding.llSecondColumn.children.forEach {
            if (it is TextView && !it.text.endsWith(":")) it.text = "${it.text}:"
        }

        with(livecam) {
            binding.livecamTitle.text = title
            // tvUpdated is written only when shotTimestamp is non-null, otherwise it keeps its
            // earlier text. Inside run, this is the timestamp, so this@with is used to reach the
            // livecam.
            shotTimestamp?.run {
                binding.tvUpdated.text =
                    this@with.getTimeLabel(context, this@with.timeZone).second
            }
            binding.tvAltitude.text = "${altitude} m"
            // toInt truncates toward zero, so 45.9 is shown as 45 followed by the degree string.
            binding.tvAngle.text =
                "${angle.toInt()} ${context.getString(com.yc.weatheralarm.core.R.string.Livecam_Degree)}"
            binding.tvNightImages.text = if (nightly)
                context.getString(com.yc.weatheralarm.core.R.string.General_Yes)
            else
                context.getString(com.yc.weatheralarm.core.R.string.General_No)
            binding.tvInterval.text = "${interval} min"
            binding.tvLat.text = "${latitude}"
            binding.tvLong.text = "${longitude}"
            binding.tvCanton.text = canton
            binding.tvCountry.text = regionLocalized
            binding.tvOwner.text = customerName
            binding.tvAddress.text = customerAddress
            binding.tvLocation.text = town
            binding.tvWebsite.text = website
            // The button is enabled only for a non-null, non-empty website.
            binding.btnVisitWebsite.setEnabledLayout(!website.isNullOrEmpty())
            ViewClickHelper.setClickListener(binding.ivRoundshotLogo) {
                UrlUtil.loadUrl(
                    context,
                    context.getString(com.yc.weatheralarm.core.R.string.Info_Partner_Roundshot_Url),
                    "Roundshot"
                )
            }
            ViewClickHelper.setClickListener(binding.btnVisitRoundshot) {
                UrlUtil.loadUrl(
                    context,
                    context.getString(com.yc.weatheralarm.core.R.string.Info_Partner_Roundshot_Url),
                    "Roundshot"
                )
            }
            // The listener is attached only when website is non-null. It captures that url and
            // customerName.
            website?.let { url ->
                ViewClickHelper.setClickListener(binding.btnVisitWebsite) {
                    UrlUtil.loadUrl(context, url, customerName)
                }
            }
        }
        // Labels are formatted before widths are adjusted, so any "--" placeholders are counted in
        // the measured widths.
        formatChildrenLabels(binding.llFirstColumn)
        formatChildrenLabels(binding.llSecondColumn)
        // The first column runs first and raises maxWidthFirstColumn, so the second column's
        // labels get at least the first column's widest width.
        adjustChildrenWidth(binding.llFirstColumn)
        adjustChildrenWidth(binding.llSecondColumn)

        // setOnClickListener replaces any earlier listener, so only the callback from the latest
        // setData call is invoked.
        binding.parent.setOnClickListener {
            panoramaInfoClickInterface.backgroundClicked()
        }

    }
}
