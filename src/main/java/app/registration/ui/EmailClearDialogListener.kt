/*
 * Dismisses the clicked dialog, then shows the keyboard for the registration email field so the
 * user can edit the address again.
 */
package app.registration.ui

import android.content.DialogInterface
import app.lottie.showKeyboard
import ch.jalterix.profile.registration.RegistrationFragment

class EmailClearDialogListener(private val fragment: RegistrationFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
        fragment.binding.etEmail.apply {
            showKeyboard()
        }
    }
}
