package app.registration.ui

import androidx.fragment.app.Fragment

/**
 * Declares no members of its own. Everything comes from CoreFragment.
 */
abstract class BaseFragment : Fragment() {
}
