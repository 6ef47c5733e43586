/*
 * Holds forgot-password screen state that outlives configuration changes, and adds a String check
 * against Android's EMAIL_ADDRESS pattern.
 */
package login

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the forgot-password screen: the entered email, and the field text kept while the
 * screen is stopped.
 */
class ForgotPasswordViewModel : ViewModel() {

    val email = MutableLiveData<String>()

    /**
     * A plain field, not observed, that starts empty.
     */
    var savedEmail: String = ""
}

/** True for a non-empty, well-formed email address. */
fun String.isEmailValid(): Boolean = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
