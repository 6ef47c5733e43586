package app.registration.ui

import app.base.CoreFragment

/**
 * Declares no members of its own. Everything comes from CoreFragment.
 */
abstract class BaseFragment : CoreFragment() {
}
