/*
 * Shows a two-option appearance picker, classic or high contrast, and keeps the choice in step
 * with a saved preference and the hosting activity. Inflation wires both options to one click
 * handler. After XML inflation, the saved style is applied without reloading the appearance; a
 * click applies the style and also reloads it. Both paths end in setSelectedStyle, which casts the
 * context to AppearanceSettingsActivity, so any other host makes the cast throw.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.AppearanceSettingsActivity
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.databinding.AppearanceStyleLayoutBinding
import com.yc.weatheralarm.helpers.AppearanceHelper

import xd.PreferenceHelper

class AppearanceStyleLayout @JvmOverloads constructor(context : Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context,attributeSet,defStyleAttr) {

    private var layoutBinding : AppearanceStyleLayoutBinding? = null
    /**
     * Holds the style name read from preferences in checkSelectedStyle; clicks do not reassign it.
     */
    var selectedStyle = AppearanceHelper.DEFAULT_APPEARANCE_STYLE.name

    /**
     * The binding must exist before setListeners runs, because that method reaches the views
     * through the non-null binding getter.
     */
    init {
        layoutBinding = AppearanceStyleLayoutBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
        setListeners()

    }

    /**
     * Runs only from onFinishInflate, so only for views inflated from XML; a missing preference
     * falls back to the default style name.
     */
    private fun checkSelectedStyle() {
        val savedStyle =  PreferenceHelper.getString(context,"appearance_contrast_style", AppearanceHelper.DEFAULT_APPEARANCE_STYLE.name)

        selectedStyle = savedStyle
        setStyle(savedStyle)

    }

    /**
     * Any id other than classic selects high contrast, and clicks keep the default loadStyle of
     * true.
     */
    private fun onCLickAction(id :Int){
        when(id){
            R.id.classic ->{
                setSelectedStyle(true)

            }
            else ->{
                setSelectedStyle(false)
            }
        }
    }

    private fun setListeners(){
        binding.apply {
            classic.setOnClickListener {
                onCLickAction(it.id)
            }
            highcontrast.setOnClickListener {
                onCLickAction(it.id)
            }
        }
    }

    /**
     * Only an exact match of the CLASSIC name picks classic, so "HIGHCONTRAST" or an unknown
     * string selects high contrast; loadStyle false keeps a restore from calling changeAppearance.
     */
    private fun setStyle(savedStyle: String){
        if(savedStyle == AppearanceHelper.AppearanceStyle.CLASSIC.name){
            setSelectedStyle(isClassicSelected = true,false)
        }else{
            setSelectedStyle(isClassicSelected = false,false)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        checkSelectedStyle()
    }

    /**
     * Marks one option selected and clears the other, tells the activity the style, persists its
     * name and raises the changed flag. When loadStyle is true, it then reloads with
     * WeatherAlarmApplication.appearanceStyle, or the default appearance if that is null.
     */
    private fun setSelectedStyle(isClassicSelected: Boolean,loadStyle : Boolean = true) {
        binding.apply {
            if(isClassicSelected){
                classic.setIsSelected(true)
                highcontrast.setIsSelected(false)
                (context as AppearanceSettingsActivity).changeAppearanceStyle(AppearanceHelper.AppearanceStyle.CLASSIC)
            }else{
                classic.setIsSelected(false)
                highcontrast.setIsSelected(true)
                (context as AppearanceSettingsActivity).changeAppearanceStyle(AppearanceHelper.AppearanceStyle.HIGHCONTRAST)
            }
        }

        PreferenceHelper.putString(
            context,
            "appearance_contrast_style",
           if(isClassicSelected) AppearanceHelper.AppearanceStyle.CLASSIC.name else AppearanceHelper.AppearanceStyle.HIGHCONTRAST.name
        )
        requestLayout()
        // Set on every call, including the restore path from setStyle.
        PreferenceHelper.putBoolean(context, "appearance_contrast_style_changed", true)
        if(loadStyle){
            (context as AppearanceSettingsActivity).changeAppearance(
                WeatherAlarmApplication.appearanceStyle?:AppearanceHelper.DEFAULT_APPEARANCE
            )
        }
    }

       /**
        * Throws if read before init assigns layoutBinding; no shown code clears it afterwards.
        */
       private val binding : AppearanceStyleLayoutBinding
           get() = layoutBinding!!

}
