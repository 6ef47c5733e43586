/*
 * A custom row for a list of appearance choices. It inflates its own layout, takes its label from
 * the first attribute of the AppearanceItem styleable, and shows or hides a check mark when its
 * owner calls setIsSelected.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.AppearanceItemLayoutBinding

class AppearanceItem : LinearLayout{
    private var isChecked = false
    private var layoutBinding : AppearanceItemLayoutBinding? = null
    /**
     * This throws if read before the constructor sets layoutBinding, so it is only safe to use
     * from the constructor onward.
     */
    private val binding get() = layoutBinding!!

    constructor(ctx : Context) : this(ctx, null)

    @JvmOverloads
    constructor(ctx : Context, attributeSet : AttributeSet?, defStyle : Int = 0) : super(ctx, attributeSet, defStyle){
        layoutBinding = AppearanceItemLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)

        val appearanceItem = ctx.theme.obtainStyledAttributes(attributeSet, R.styleable.AppearanceItem, 0, 0)
        val label = appearanceItem.getString(0) ?: ""
        appearanceItem.recycle()

        binding.apply {
            // The last item in the list has no visible divider
            if (id == R.id.system){
                appearanceDivider.root.visibility = INVISIBLE
            }
            this.label.text = label
        }
    }

    fun setIsSelected(isSelected : Boolean){
        binding.apply {
            isChecked = isSelected

            if (isChecked){
                ivModeCheck.visibility = VISIBLE
            } else {
                // GONE rather than INVISIBLE, so an unselected row keeps no space for the check
                // mark.
                ivModeCheck.visibility = GONE
            }
        }
    }
}
