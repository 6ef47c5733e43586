/*
 * Routes the IME done action to the activity's onClick with its button and returns true to consume
 * the action. Any other action returns false, so the default handling runs.
 */
package login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ch.jalterix.profile.login.ForgotPasswordActivity

/** The keyboard's done action on the email field sends the request, like the button. */
class EmailEditorActionListener(private val activity: ForgotPasswordActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.onClick(activity.binding.button)
            return true
        }
        return false
    }
}
