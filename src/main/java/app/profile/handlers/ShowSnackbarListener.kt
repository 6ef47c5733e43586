/*
 * Click handler that shows a long snackbar with the given string resource over the edit profile
 * screen's root view.
 */
package app.profile.handlers

import android.view.View
import android.widget.TextView
import ch.jalterix.profile.profil.EditProfileActivity
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

class ShowSnackbarListener(
    private val activity: EditProfileActivity,
    private val messageResId: Int
) : View.OnClickListener {
    override fun onClick(vv: View) {
        val binding = activity.binding
        val view: View = binding.root
        val stringMessage = activity.getString(messageResId)
        val snackbar = Snackbar.make(view, stringMessage, Snackbar.LENGTH_LONG)
        // Raises the snackbar text's line limit to 20, so long messages wrap instead of being cut
        // short.
        snackbar.view.findViewById<TextView>(R.id.snackbar_text).setMaxLines(20)
        snackbar.show()
        return
    }

}
