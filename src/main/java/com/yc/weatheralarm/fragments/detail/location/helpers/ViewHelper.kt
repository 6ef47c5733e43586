package com.yc.weatheralarm.fragments.detail.location.helpers

import android.view.View
import android.view.ViewStub
import com.yc.weatheralarm.helpers.ViewHolder

class ViewHelper {
    companion object {
        // Universal method to inflate ViewStub if the ViewStub exists
        fun inflateIfNeeded(container: View?, viewStubResId: Int) {
            container?.run {
                val viewStub = this.findViewById<ViewStub?>(viewStubResId)
                viewStub?.inflate()
            }
        }


        // Find ViewStub by id and change its visibility if exists
        fun changeViewVisibilityIfExist(container: View, viewStubResId: Int, isVisible: Boolean) {
            ViewHolder.get<View>(container, viewStubResId)?.run {
                visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
