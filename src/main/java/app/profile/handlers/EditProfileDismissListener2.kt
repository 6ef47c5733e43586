/*
 * A dialog button listener that first dismisses the dialog and then asks the edit profile activity
 * to save the profile.
 */
package app.profile.handlers

import android.content.DialogInterface

import ch.jalterix.profile.profil.EditProfileActivity

internal class EditProfileDismissListener2(private val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        val c = activity
        dialog.dismiss()
        c.saveProfile()

    }

}
