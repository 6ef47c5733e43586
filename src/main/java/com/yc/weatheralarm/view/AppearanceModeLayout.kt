/*
 * A three-choice picker (dark, light, system) built from three AppearanceItem children. Once
 * inflation finishes, it marks the mode named by n_2.f for "appearance_style" without applying it.
 * A click marks the tapped item and passes the matching AppearanceMode to the hosting
 * AppearanceSettingsActivity. Each set*Mode method selects exactly one child and clears the other
 * two, so only one check mark shows at a time.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import bk.n_2

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.AppearanceSettingsActivity
import com.yc.weatheralarm.databinding.AppearanceModeLayoutBinding
import com.yc.weatheralarm.helpers.AppearanceHelper

class AppearanceModeLayout : LinearLayout{
    private var layoutBinding : AppearanceModeLayoutBinding? = null
    private val binding get() = layoutBinding!!

    /**
     * This holds the enum name as a String, and it changes only when checkSelectedMode runs.
     * Clicks do not update it.
     */
    var selectedMode = AppearanceHelper.DEFAULT_APPEARANCE.name

    constructor(ctx : Context) : this(ctx, null)

    @JvmOverloads
    constructor(ctx : Context, attributeSet : AttributeSet?, defStyle : Int = 0) : super(ctx, attributeSet, defStyle){
        layoutBinding = AppearanceModeLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)

        setListeners()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The saved mode is marked here, after inflation completes, rather than in the
        // constructor.
        checkSelectedMode()
    }

    private fun setListeners(){
        binding.apply {
            dark.setOnClickListener{
                updateSelectedMode(dark.id)
            }
            light.setOnClickListener{
                updateSelectedMode(light.id)
            }
            system.setOnClickListener{
                updateSelectedMode(system.id)
            }
        }
    }

    /**
     * The ids come from the clicked child views. An id matching none of the three falls back to
     * light, and that choice is also applied.
     */
    private fun updateSelectedMode(id : Int){
        when(id){
            R.id.dark -> setDarkMode()

            R.id.light -> setLightMode()

            R.id.system -> setSystemMode()

            else -> {
                setLightMode()
            }
        }
    }

    // Reads the stored appearance and marks it without re-applying it
    private fun checkSelectedMode(){
        selectedMode = n_2.f(context, "appearance_style", AppearanceHelper.DEFAULT_APPEARANCE.name)
        setMode(selectedMode)
    }

    /**
     * The string is matched against the enum names. LIGHT, and any string that matches neither
     * DARK nor SYSTEM, ends up on light. False stops the activity from being called back while
     * only restoring the saved mode.
     */
    private fun setMode(selectedMode : String){
        when(selectedMode){
            AppearanceHelper.AppearanceMode.DARK.name -> {
                setDarkMode(false)
            }

            AppearanceHelper.AppearanceMode.SYSTEM.name -> {
                setSystemMode(false)
            }

            else -> setLightMode(false)
        }
    }

    /**
     * By default a click also applies the mode. The cast needs the context to be an
     * AppearanceSettingsActivity; any other host throws ClassCastException.
     */
    private fun setDarkMode(shouldUpdateAppearance : Boolean = true){
        binding.apply {
            dark.setIsSelected(true)
            system.setIsSelected(false)
            light.setIsSelected(false)
        }

        // This relayout follows the changes in check-mark visibility, since GONE items change the
        // child sizes.
        requestLayout()

        if (shouldUpdateAppearance){
                (context as AppearanceSettingsActivity).changeAppearance(AppearanceHelper.AppearanceMode.DARK)
        }

    }

    private fun setSystemMode(shouldUpdateAppearance : Boolean = true){
        binding.apply {
            dark.setIsSelected(false)
            system.setIsSelected(true)
            light.setIsSelected(false)
        }

        requestLayout()

        if (shouldUpdateAppearance){
                (context as AppearanceSettingsActivity).changeAppearance(AppearanceHelper.AppearanceMode.SYSTEM)
        }
    }

    private fun setLightMode(shouldUpdateAppearance: Boolean = true){
        binding.apply {
            dark.setIsSelected(false)
            system.setIsSelected(false)
            light.setIsSelected(true)
        }

        requestLayout()

        if (shouldUpdateAppearance){
                (context as AppearanceSettingsActivity).changeAppearance(AppearanceHelper.AppearanceMode.LIGHT)
        }
    }
}
