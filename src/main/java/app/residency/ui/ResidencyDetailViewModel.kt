/*
 * Extends the base residency view model with a LiveData of the residency's name.
 */
package app.residency.ui

import androidx.lifecycle.map

internal class ResidencyDetailViewModel : ResidencyBaseViewModel() {
    val residencyName = residency.map {
        it.name
    }
}
