/*
 * Closes the given bottom sheet when the view it is attached to is clicked.
 */
package app.profile.intro

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissSheetClickListener(
    private val sheet: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(v: View) {
        sheet.dismiss()
    }
}
