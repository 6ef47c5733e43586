/*
 * Builds a click listener that calls the fragment's refresh.
 */
package login

import android.view.View

internal fun ViewRefreshLambda(fragment: LoginFragment): (View) -> Unit = { it: View ->
    fragment.refresh()
}
