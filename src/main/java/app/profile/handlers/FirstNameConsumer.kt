/*
 * RxJava consumer that copies each emitted first name into the view model's current user.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

class FirstNameConsumer(
    private val activity: EditProfileActivity
) : Consumer<Any> {
    override fun accept(t: Any) {
        val f = t as String
        val vm = activity.viewModel
        val user = vm.currentUser
        // Skips the copy when the name is unchanged, so repeated equal values leave currentUser
        // untouched.
        if (user.firstName != f)
            vm.currentUser = user.copy(firstName = f)
    }

}
