/*
 * A RecyclerView that changes the padding offsets the View framework applies at its top and bottom
 * edges, with those offsets always switched on.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class FloatingRecyclerView @kotlin.jvm.JvmOverloads constructor(
    var ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    override fun getTopPaddingOffset(): Int {
        // Cancels the view's vertical translation: a translationY of 40 gives a top offset of -40.
        return -translationY.toInt()
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun isPaddingOffsetRequired(): Boolean {
        return true
    }
}
