/*
 * Closes the activity's shared progress dialog, when one exists, and then the dialog whose button
 * was pressed.
 */
package app.profile.intro

import android.content.DialogInterface
import ch.jalterix.profile.intro.ProfileIntroActivity

internal class DismissDialogClickListener(
    private val activity: ProfileIntroActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.alertDialog?.dismiss()
        dialog.dismiss()
    }
}
