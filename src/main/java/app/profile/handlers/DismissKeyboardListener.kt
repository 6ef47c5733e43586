/*
 * Dialog button handler that closes the dialog, then hides the soft keyboard from the email field
 * of the change email screen.
 */
package app.profile.handlers

import android.content.DialogInterface
import ch.jalterix.profile.profil.ChangeEmailActivity
import app.lottie.ViewUtils

class DismissKeyboardListener(
    private val activity: ChangeEmailActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        ViewUtils.hideKeyboard(activity.binding.etEmail)
    }

}
