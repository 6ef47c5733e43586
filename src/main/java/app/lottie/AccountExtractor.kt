package app.lottie

import apierrors.StatusException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import functions.ValueMapper
import tasks.TaskHandle

/**
 * Returns the task's account, throwing StatusException if the task failed with that type.
 */
object AccountExtractor : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val task = obj as TaskHandle<*>
        return task.resultOrThrow(StatusException::class.java) as GoogleSignInAccount?
    }
}
