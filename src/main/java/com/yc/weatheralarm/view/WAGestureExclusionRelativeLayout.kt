package com.yc.weatheralarm.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import java.util.ArrayList

/**
 * RelativeLayout that registers its laid-out bounds as a system gesture exclusion zone.
 */
class WAGestureExclusionRelativeLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attr, defStyleAttr, defStyleRes) {
    /**
     * The list is cleared on every layout pass, so it holds a single reference to one
     * rectangle.
     */
    private val exclusionList: MutableList<Rect> = ArrayList()
    private val rect = Rect()
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The bounds are the view's own size, in local coordinates derived from l, t, r, b.
        rect.bottom = b - t
        rect.top = 0
        rect.left = 0
        rect.right = r - l

        exclusionList.clear()
        exclusionList.add(rect)
        // System gesture exclusion exists only from API 29; earlier versions skip the call.
        if (Build.VERSION.SDK_INT >= 29)
            ViewCompat.setSystemGestureExclusionRects(this, exclusionList)
    }
}
