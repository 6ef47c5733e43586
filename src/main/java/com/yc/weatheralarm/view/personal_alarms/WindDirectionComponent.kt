/*
 * Combines a switch with a WindDirectionView for picking wind directions. Turning the switch on
 * shows the picker and writes the chosen direction names after the title; turning it off hides the
 * picker and clears both the saved directions and the label. selectedValues mirrors the currently
 * chosen names, and setSelectedValues restores a saved choice by driving the switch.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.databinding.WindDirectionComponentBinding
import com.yc.weatheralarm.model.WindDirection
import com.yc.weatheralarm.view.WindDirectionView

class WindDirectionComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Rebuilt from scratch on every label update, in the set's iteration order.
     */
    var selectedValues: ArrayList<String> = ArrayList()
    private var layoutBinding: WindDirectionComponentBinding? = null
    private val binding get() = layoutBinding!!

    private val colons = ": "

    init {
        layoutBinding = WindDirectionComponentBinding.inflate(LayoutInflater.from(context), this, true)

        binding.windComponentText.text = ""

        setUpSwitch()
        binding.windDirectionView.setWindDirectionsChangeCallback(object : WindDirectionView.WindDirectionSelectionCallback {
            override fun windDirectionsSelectionChanged(selectedDirectionsSet: Set<WindDirection>) {
                updateLabel(selectedDirectionsSet)
            }
        })
    }

    private fun resetSavedValues() {
        binding.windDirectionView.updateSavedValues(emptyList())
        binding.windComponentText.text = ""
    }

    private fun setUpSwitch() {
        binding.windComponentSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.windDirectionView.visibility = View.VISIBLE
                binding.windDirectionView.updateWindDirectionList()
                updateLabel(binding.windDirectionView.selectedDirections)
            } else {
                binding.windDirectionView.visibility = View.GONE
                resetSavedValues()
            }
        }
    }

    /**
     * Joins direction names with ', ', so names A and B give ': A, B', and an empty set gives ': '
     * while the switch is on. The text is written only while the switch is on, but selectedValues
     * is refreshed either way.
     */
    private fun updateLabel(selectedDirectionsSet: Set<WindDirection>) {
        selectedValues.clear()
        var values = ""
        for ((index, selectedDirection) in selectedDirectionsSet.withIndex()) {
            values += if (index > 0) {
                ", " + selectedDirection.name
            } else {
                selectedDirection.name
            }
            selectedValues.add(selectedDirection.name)
        }
        if (binding.windComponentSwitch.isChecked)
            binding.windComponentText.text = colons + values
    }

    /**
     * Saved directions are pushed to the view before the switch is checked, ahead of the
     * listener's refresh and label update. The check listener runs only when the checked state
     * actually changes.
     */
    fun setSelectedValues(selectedDirections: List<WindDirection>) {
        if (selectedDirections.isNotEmpty()) {
            binding.windDirectionView.updateSavedValues(selectedDirections)
            binding.windComponentSwitch.isChecked = true
        } else {
            binding.windComponentSwitch.isChecked = false
        }
    }
}
