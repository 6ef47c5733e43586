package app.lottie

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import io.reactivex.rxjava3.functions.Function
import com.google.android.gms.tasks.Task

/**
 * Returns the task's account, throwing ApiException if the task failed with that type.
 */
object AccountExtractor : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val task = obj as Task<*>
        return task.getResult(ApiException::class.java) as GoogleSignInAccount
    }
}
