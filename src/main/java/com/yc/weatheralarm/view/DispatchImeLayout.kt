/*
 * Lets a registered listener react to the back key before the soft keyboard consumes it, while
 * still passing the event on.
 */
package com.yc.weatheralarm.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout

class DispatchImeLayout @JvmOverloads constructor(ctx: Context, set: AttributeSet?, defAttrStyle: Int = 0) : FrameLayout(ctx, set, defAttrStyle) {

    private var onSoftKeyboardBackListener: OnSoftKeyboardBackListener? = null

    /**
     * Only the key code is checked, not the action. A single press can therefore notify the
     * listener for both its down and up events.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            onSoftKeyboardBackListener?.onSoftKeyboardBackPressed()
        }
        // The event is always passed on, so the keyboard and the normal back handling still
        // receive it.
        return super.dispatchKeyEventPreIme(event)
    }

    fun setDispatchListener(onSoftKeyboardBackListener: OnSoftKeyboardBackListener) {
        this.onSoftKeyboardBackListener = onSoftKeyboardBackListener
    }

    interface OnSoftKeyboardBackListener {
        fun onSoftKeyboardBackPressed()
    }
}
