package login

import android.content.Intent
import android.view.View
import ch.jalterix.profile.registration.RegistrationActivity

// Opens the registration screen while the fragment is attached.
internal fun RegistrationLambda(fragment: LoginFragment): (View) -> Unit = { it: View ->
    if (fragment.activity != null) {
        // The activity check above keeps requireContext from throwing after detach.
        val intent = Intent(fragment.requireContext(), RegistrationActivity::class.java)
        // Request code 6 marks the registration result.
        fragment.startActivityForResult(intent, 6)
    }
}
