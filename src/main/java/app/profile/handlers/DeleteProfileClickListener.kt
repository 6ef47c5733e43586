/*
 * Asks for confirmation before the profile is deleted. It builds an alert dialog whose positive
 * button runs DeleteAccountConfirmListener and whose negative button runs CancelClickListener,
 * then shows it through showWithDisabledOutsideTouch.
 */
package app.profile.handlers

import android.view.View
import androidx.appcompat.app.AlertDialog
import ch.jalterix.profile.profil.EditProfileActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.showWithDisabledOutsideTouch

class DeleteProfileClickListener(
    private val activity: EditProfileActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val builder = AlertDialog.Builder(this.activity, 2132082698)
        builder.setTitle(R.string.Profile_Header_Title)
        builder.setMessage(R.string.Profile_Dialog_WantToDeleteText)
        builder.setPositiveButton(R.string.Profile_Label_DeleteProfile, DeleteAccountConfirmListener(this.activity))
        builder.setNegativeButton(R.string.All_CancelText, CancelClickListener())
        val create = builder.create()
        create.showWithDisabledOutsideTouch()
    }
}
