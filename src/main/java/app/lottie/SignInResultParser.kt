package app.lottie

import android.content.Intent
import apiutil.StatusErrors
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import functions.ValueMapper
import signin.SignInResult
import signinsupport.SignInHelper
import tasks.TaskFactory

/**
 * Reads a sign-in result Intent into a task that holds either the account or a status-derived
 * failure.
 */
object SignInResultParser : ValueMapper<Any?, Any?> {
    override fun apply(obj: Any?): Any? {
        val data = obj as Intent
        val logger = SignInHelper.logger
        val result = if (data == null) {
            SignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val extraStatus = data.getParcelableExtra<Status>("googleSignInStatus")

            val account = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")

            // A missing account is a failure even when the status extra says otherwise; a missing
            // status falls back to an internal error.
            if (account == null) {
                SignInResult(null, extraStatus ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                SignInResult(account, Status.RESULT_SUCCESS)
            }
        }

        val status = result.status
        return if (status.isSuccess) {
            val account = result.account
            // Success without an account is still reported as a failure.
            if (account != null) TaskFactory.completed(account) else TaskFactory.failed(StatusErrors.fromStatus(status))
        } else {
            TaskFactory.failed(StatusErrors.fromStatus(status))
        }
    }
}
