package app.registration.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the registration steps.
 */
abstract class BaseFragment : Fragment() {

    /** Shows [title] in the host's action bar. */
    fun updateTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }
}
