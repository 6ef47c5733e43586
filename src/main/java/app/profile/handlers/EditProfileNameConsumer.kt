/*
 * RxJava consumer that casts each emitted value to String and passes it to the activity's first
 * name validation.
 */
package app.profile.handlers

import ch.jalterix.profile.profil.EditProfileActivity
import io.reactivex.rxjava3.functions.Consumer

class EditProfileNameConsumer(
    private val activity: EditProfileActivity
) : Consumer<Any> {
    override fun accept(t: Any) {
        val f = t as String
        activity.validateFirstName(f)
    }

}
