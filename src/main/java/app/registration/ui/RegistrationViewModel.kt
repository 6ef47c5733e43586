/*
 * Holds the form's email and password texts as LiveData and checks the password and its retype
 * against them.
 */
package app.registration.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.regex.Pattern

class RegistrationViewModel : ViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val passwordRetype = MutableLiveData<String>()

    // At least 8 characters with a digit, a lowercase and an uppercase letter
    fun isPasswordValid(): Boolean {
        val pwd = password.value
        // For example, Abcdefg1 passes, abcdefg1 fails with no uppercase letter, and Abc1 fails as
        // shorter than 8.
        return (pwd != null) && (pwd.isNotEmpty()) && (Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$")
            .matcher(password.value).matches())
    }

    fun isPasswordRetypeValid(): Boolean {
        val pwd = passwordRetype.value
        // Only equality with password is checked.
        return (pwd != null) && (pwd.isNotEmpty()) && (passwordRetype.value == password.value)
    }
}
