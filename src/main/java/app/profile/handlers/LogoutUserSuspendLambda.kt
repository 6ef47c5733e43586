/*
 * Logs the user out and then authorizes again, as two use-case calls in sequence.
 * LogoutUserUseCase runs in the caller's coroutine. On success, a new coroutine in the fragment's
 * lifecycleScope runs AuthorizeUseCase. If that also succeeds, One Tap sign-out runs and the host
 * activity finishes with result code 107. A failure at either step dismisses the progress dialog
 * and shows an error; only the logout failure is also logged.
 */
package app.profile.handlers

import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.ProfileOverviewFragment
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.usecases.user.AuthorizeUseCase
import com.yc.weatheralarm.usecases.user.LogoutUserUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class LogoutUserSuspendLambda(private val fragment: ProfileOverviewFragment) {

    suspend fun run() {
        val useCase = LogoutUserUseCase()
        val result = useCase.invoke()
        result.handleResourceResponse( {
            // Because this coroutine is in lifecycleScope, it is cancelled if the fragment's
            // lifecycle is destroyed before authorization completes.
            fragment.lifecycleScope.launch {
                val authorizeUseCase = AuthorizeUseCase()
                val authorizeResult = authorizeUseCase.invoke()
                authorizeResult.handleResourceResponse(
                    {
                        OneTapSignOut.signOut(fragment.requireActivity())
                        fragment.activity?.setResult(107)
                        fragment.activity?.finish()
                    },
                    {
                        fragment.progressDialog?.dismiss()
                        fragment.showError()
                    }
                )

            }
        },
            {
                Timber.w(it.message)
                fragment.progressDialog?.dismiss()
                fragment.showError()
            })

    }
}
