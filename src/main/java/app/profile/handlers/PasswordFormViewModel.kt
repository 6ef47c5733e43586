package app.profile.handlers

class PasswordFormViewModel : androidx.lifecycle.y0_2() {

    companion object {
        @JvmStatic
        fun isPasswordStrong(password: String): Boolean {
            // Needs at least one digit, one lowercase and one uppercase ASCII letter, and eight or
            // more characters; "abcdefG1" passes.
            val pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}$"
            return java.util.regex.Pattern.compile(pattern).matcher(password).matches()
        }
    }

    val password = androidx.lifecycle.z_2<String>()
    val passwordConfirmation = androidx.lifecycle.z_2<String>()

    fun isPasswordValid(): Boolean {
        val pwd = password.value
        return !pwd.isNullOrBlank() && isPasswordStrong(pwd)
    }

    fun isConfirmationValid(): Boolean {
        val conf = passwordConfirmation.value
        // The confirmation must meet the same strength rule as the password and equal it exactly.
        return !conf.isNullOrBlank() && isPasswordStrong(conf) && conf == password.value
    }
}
