/*
 * Shows a dialog that touches outside it cannot cancel.
 */
package com.yc.weatheralarm

import androidx.appcompat.app.AlertDialog

fun AlertDialog.showWithDisabledOutsideTouch() {
    setCanceledOnTouchOutside(false)
    show()
}
