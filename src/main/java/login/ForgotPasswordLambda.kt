package login

import android.content.Intent
import android.view.View
import ch.jalterix.profile.login.ForgotPasswordActivity
import app.lottie.ViewUtils

// Opens the password reset screen, passing along the e-mail entered so far.
internal fun ForgotPasswordLambda(fragment: LoginFragment): (View) -> Unit = { it: View ->
    val email = ViewUtils.textOrNull(fragment.binding.etEmailLogin)
    val intent = Intent(fragment.requireContext(), ForgotPasswordActivity::class.java)
    email?.let {
        // The extra is added only when the e-mail field has text.
        intent.putExtra("bundle_email", email)
    }
    fragment.startActivityForResult(intent, 7)
}
