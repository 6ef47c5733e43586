/*
 * When the email field loses focus, its text is written back into the view model's email LiveData.
 */
package app.profile.handlers

import android.view.View
import ch.jalterix.profile.profil.ChangeEmailActivity
import app.lottie.ViewUtils

class EmailFocusChangeListener(private val activity: ChangeEmailActivity) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Writes only if the stored email is non-blank and differs from the field, so a null or
        // blank LiveData value is never replaced on blur.
        if (!hasFocus && !activity.viewModel.emailLiveData.value.isNullOrBlank() &&
            activity.viewModel.emailLiveData.value!! != ViewUtils.textOf(activity.binding.etEmail)
        ) {
            activity.viewModel.emailLiveData.value = ViewUtils.textOf(activity.binding.etEmail)
        }
    }
}
