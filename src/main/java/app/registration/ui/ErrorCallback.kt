/*
 * Ignores the throwable, whether null or not, and calls the fragment's attemptRegistration.
 */
package app.registration.ui

import ch.jalterix.profile.registration.RegistrationFragment

class ErrorCallback(private val fragment: RegistrationFragment) : (Throwable?) -> Unit {

    override operator fun invoke(throwable: Throwable?) {
        fragment.attemptRegistration()
    }
}
