/*
 * Answers the leave-without-saving button on EditProfileActivity.
 */
package app.profile.handlers

import android.content.DialogInterface
import ch.jalterix.profile.profil.EditProfileActivity

/** Leaving without saving: closes the dialog and goes back without saving the edits. */
class StayOnPageListener(private val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog goes to the activity, which dismisses it and finishes in one step.
        activity.dismissAndFinish(dialog)
    }
}
