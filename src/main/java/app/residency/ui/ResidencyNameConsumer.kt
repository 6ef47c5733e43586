/*
 * Writes each received name into the view model's residency, posting a copy only when a residency
 * exists and its name differs; fragment must be assigned before the first call.
 */
package app.residency.ui

import ch.jalterix.profile.residency.ResidencyFragment
import io.reactivex.rxjava3.functions.Consumer

/** Keeps the residency name of the view model in step with the name field. */
internal class ResidencyNameConsumer : Consumer<String> {

    lateinit var fragment: ResidencyFragment

    override fun accept(t: String) {
        val viewModel = fragment.viewModel
        viewModel.residency.value?.let {
            if (it.name != t) {
                viewModel.residency.postValue(it.copy(name = t))
            }
        }
    }
}
