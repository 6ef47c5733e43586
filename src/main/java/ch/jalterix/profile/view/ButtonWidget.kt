/*
 * A horizontal row built entirely in code, with views added in `init` in the fixed order icon,
 * text, secondary. `secondaryView` is typed as `View`, so callers reach only the general view API,
 * such as visibility.
 */
package ch.jalterix.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * A list row: a leading icon, the text, and a trailing secondary view that callers may hide.
 */
class ButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val iconView = ImageView(context)

    val textView = TextView(context)

    val secondaryView: View = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // A width of 0 with weight 1 gives the text all the space left over, which pushes the
        // secondary view to the row's end.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(secondaryView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setIcon(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
