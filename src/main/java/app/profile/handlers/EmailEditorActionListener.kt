/*
 * When the keyboard's Done action fires on the email field, its current text is written into the
 * view model's email LiveData.
 */
package app.profile.handlers

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import ch.jalterix.profile.profil.ChangeEmailActivity
import app.lottie.ViewUtils

class EmailEditorActionListener(private val activity: ChangeEmailActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.viewModel.emailLiveData.value = ViewUtils.textOf(activity.binding.etEmail)
        }
        // Returning false leaves the action unconsumed, so the TextView's default Done handling
        // still runs.
        return false
    }
}
