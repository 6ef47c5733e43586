/*
 * Dialog button listener that closes the edit-profile screen and reports success to the caller.
 */
package app.profile.handlers

import android.app.Activity
import android.content.DialogInterface
import ch.jalterix.profile.profil.EditProfileActivity

class EditProfileFinishClickListener(val activity: EditProfileActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The result must be set before finish, so that the launching screen receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
