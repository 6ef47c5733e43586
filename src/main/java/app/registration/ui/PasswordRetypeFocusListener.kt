/*
 * Dialog click handler that moves focus to the retype-password field and then dismisses the
 * dialog.
 */
package app.registration.ui

import android.content.DialogInterface
import ch.jalterix.profile.registration.RegistrationFragment

class PasswordRetypeFocusListener(private val fragment: RegistrationFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.binding.etPasswordRetype.requestFocus()
        dialog!!.dismiss()
    }
}
