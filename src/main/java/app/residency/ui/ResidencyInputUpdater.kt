/*
 * Observer callback that pushes a residency name into the fragment's name field and validates it,
 * then hides the soft keyboard once the field holds text.
 */
package app.residency.ui

import android.view.WindowManager
import ch.jalterix.profile.residency.ResidencyFragment

internal class ResidencyInputUpdater(private val fragment: ResidencyFragment) : Function1<String, Unit> {

    override fun invoke(text: String) {
        val binding = fragment.binding!!
        // Rewriting only on a difference keeps an echo of the user's own typing from resetting the
        // cursor or validating twice.
        if (binding.etResidencyName.text.toString() != text) {
            binding.etResidencyName.setText(text)
            fragment.validateResidencyName(text)
        }

        // Checks the field itself, so text already present also hides the keyboard.
        if (binding.etResidencyName.text.isNotEmpty()) {
            fragment.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}
