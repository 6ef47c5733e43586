/*
 * Runnable that removes the child at the given index from the residency view's attribute
 * container, then collapses the attributes using the given time.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.ResidencyView

class RemoveViewRunnable(
    private val view: ResidencyView,
    private val index: Int,
    private val time: Long
) : Runnable {
    override fun run() {
        with(view) {
            this.attributesContainer?.let {
                it.removeViewInLayout(it.getChildAt(index))
            }
            collapseAttributes(time)
        }
    }

}
