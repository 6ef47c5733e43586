/*
 * Provides a selectable tile showing a template's icon and label, with a checkmark that follows
 * the view's selected state. setTemplateType stores the Type and loads its icon and text;
 * getTemplateType returns it as a TemplateType, and subclasses override that for other Type enums.
 * Subclasses restyle the exposed label, circle and checkmark in their own init blocks, which run
 * after this one.
 */
package com.yc.weatheralarm.view.personal_alarms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.yc.weatheralarm.R
import com.yc.weatheralarm.fragments.personal_alarms.Type

open class TemplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var type: Type? = null
    var templateLabel: TextView? = null
    private var templateIcon: ImageView? = null
    var templateIconCircle: ImageView? = null
    var checkMark: ImageView? = null
    private var isTypeSelected = false

    init {
        // Inflated with this as root, so the views below are found among this layout's children.
        LayoutInflater.from(context).inflate(R.layout.template_type_view, this)
        templateLabel = findViewById(R.id.template_label)
        templateIcon = findViewById(R.id.template_icon)
        templateIconCircle = findViewById(R.id.circle_background)
        // selected_template is made visible at construction, and showing selection is left to the
        // checkmark.
        findViewById<View>(R.id.selected_template).visibility = View.VISIBLE
        checkMark = findViewById(R.id.checkmark)
        setCheckMarkVisibility(isTypeSelected)
    }

    private fun setCheckMarkVisibility(isChecked: Boolean) {
        checkMark?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }

    open fun getTemplateType(): Type? {
        // A non-null type that isn't a TemplateType makes this cast throw.
        return type as TemplateType?
    }

    /**
     * Keeps the checkmark in step with the framework's selected flag.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setCheckMarkVisibility(isSelected)
    }

    fun setTemplateType(templateType: Type) {
        val iconId = templateType.iconId
        val textId = templateType.textId

        type = templateType

        templateIcon?.setImageDrawable(context.getDrawable(iconId))
        templateLabel?.text = context.getString(textId)
    }
}
