package app.profile.handlers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.z_2

/**
 * Holds the email being edited as live data.
 */
class EmailViewModel : ViewModel() {
    val emailLiveData = z_2<String>()
}
