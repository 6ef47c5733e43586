/*
 * Closes the residency list dialog it was built with.
 */
package app.residency.ui

import android.view.View

class DismissFragmentClickListener(
        private val fragment: ResidencyListDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.dismiss()
    }
}
