/*
 * Reacts to editor actions of the search field.
 */
package app.profile.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.lottie.ViewUtils

/** The search key closes the keyboard; the search view itself submits the query. */
class SearchEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ViewUtils.hideKeyboard(v)
        }
        // Returning false leaves the action unhandled, so the view's default handling still runs;
        // other action ids pass through untouched.
        return false
    }
}
