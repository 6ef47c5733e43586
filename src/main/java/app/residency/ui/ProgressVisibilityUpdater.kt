/*
 * Observer callback that shows or hides a residency fragment's fullscreen progress bar, doing the
 * opposite to its bottom button.
 */
package app.residency.ui

import android.view.View
import ch.jalterix.profile.residency.ResidencyFragment

internal class ProgressVisibilityUpdater(private val fragment: ResidencyFragment) : Function1<Boolean?, Unit> {
    override fun invoke(show: Boolean?) {
        val binding = fragment.binding!!
        // A null value counts as false, so the bar is hidden and the button shown.
        binding.biFullscreenProgressBar.visibility = if (show == true) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button's layout space, so the screen does not shift while loading.
        binding.bottomButton.visibility = if (show == true) View.INVISIBLE else View.VISIBLE
    }
}
