/*
 * Turns a sign-in result Intent into a Play Services Task for the Google account. It reads the
 * status and the account from the Intent's extras. It then builds a GoogleSignInResult and turns
 * its status into a finished task: a completed task for success, a failed task with an
 * ApiException otherwise.
 */
package app.lottie

import android.content.Intent
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import io.reactivex.rxjava3.functions.Function
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.tasks.Tasks

object SignInResultParser : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val data = obj as Intent
        val result = if (data == null) {
            GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val extraStatus = data.getParcelableExtra<Status>("googleSignInStatus")

            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")

            // Without an account, the stored status is used, or an internal error if none was
            // stored. Having an account always counts as success, whatever status was stored.
            if (account == null) {
                GoogleSignInResult(null, extraStatus ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                GoogleSignInResult(account, Status.RESULT_SUCCESS)
            }
        }

        val status = result.status
        // Example: an Intent with no extras gives an internal-error status, so the task fails with
        // an ApiException built from that status.
        return if (status.isSuccess) {
            val account = result.signInAccount
            // A success status with no account is still turned into a failed task rather than a
            // null result.
            if (account != null) Tasks.forResult(account) else Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(status))
        } else {
            Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(status))
        }
    }
}
