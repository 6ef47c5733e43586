/*
 * RxJava consumer that writes new street text into the fragment view model's residency, posting a
 * copy only when the street changed.
 */
package app.residency.ui

import ch.jalterix.profile.residency.ResidencyFragment
import io.reactivex.rxjava3.functions.Consumer

internal class StreetConsumer(private val fragment: ResidencyFragment) : Consumer<String> {
    override fun accept(t: String) {
        val viewModel = fragment.viewModel
        val residency = viewModel.residency.value
        // With no residency yet, the text is dropped.
        residency?.let {
            if (it.street != t) {
                viewModel.residency.postValue(it.copy(street = t))
            }
        }
    }
}
