/*
 * On dismissal, clears the fragment's progressDialog reference so the fragment no longer points at
 * a closed dialog.
 */
package app.profile.handlers

import android.content.DialogInterface
import ch.jalterix.profile.profil.ProfileOverviewFragment

class ProfileDialogDismissListener(val owner: ProfileOverviewFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.apply {
            progressDialog = null
        }
    }
}
