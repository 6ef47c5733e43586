/*
 * Validates a password and its confirmation, both held as LiveData, against one strength rule.
 */
package app.profile.handlers

class PasswordFormViewModel : androidx.lifecycle.ViewModel() {

    companion object {
        @JvmStatic
        fun isPasswordStrong(password: String): Boolean {
            // Requires a digit, a lowercase and an uppercase letter and at least eight characters:
            // Passw0rd passes, password1 fails.
            val pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$"
            return java.util.regex.Pattern.compile(pattern).matcher(password).matches()
        }
    }

    val password = androidx.lifecycle.MutableLiveData<String>()
    val passwordConfirmation = androidx.lifecycle.MutableLiveData<String>()

    fun isPasswordValid(): Boolean {
        val pwd = password.value
        return !pwd.isNullOrBlank() && isPasswordStrong(pwd)
    }

    fun isConfirmationValid(): Boolean {
        val conf = passwordConfirmation.value
        // The confirmation must pass the same rule and also equal the password.
        return !conf.isNullOrBlank() && isPasswordStrong(conf) && conf == password.value
    }
}
