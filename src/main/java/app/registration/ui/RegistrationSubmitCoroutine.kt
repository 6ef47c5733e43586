package app.registration.ui

import android.app.Activity
import android.content.Intent
import timber.log.Timber
import ch.jalterix.profile.registration.RegistrationActivity
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.handleResourceResponse
import com.yc.weatheralarm.model.serviceobjects.RegistrationState
import com.yc.weatheralarm.usecases.user.UpdateUserProfileUseCase
import com.yc.weatheralarm.util.InjectorUtils

/**
 * This coro is responsible for registering user, it will open residency afterwards if
 * openResidency is true
 *
 * @param user the user object
 * @param activity the activity object which started the submit coroutine.
 * @param openResidency start residency if true
 */
class RegistrationSubmitCoroutine(
  val user: User,
  val activity: RegistrationActivity,
  val openResidency: Boolean
) {

  /**
   * Updates the user profile, fetches the user, flushes the pending residency save and then handles the result.
   */
  suspend fun submit() {
    // Each step takes the previous step's result, so the update, fetch and residency flush must
    // run in this order.
    val updateUserProfile = UpdateUserProfileUseCase()
    val updated = updateUserProfile(user)
    val fetched = InjectorUtils.getUserRepository().createFetchUserSingleTransformer(updated)
    val result = InjectorUtils.getUserRepository().flushPendingResidencySaveTransformer(fetched)

    result.handleResourceResponse(
        { register ->
          activity.progressDialog?.dismiss()
          // Both a successful status and valid data are required. Otherwise the error dialog is
          // shown.
          if (result.status.isSuccess) {
                if (result.data?.isValid == true) {
                    // The session user decides whether registration finished, not result.data.
                    val updatedUser = InjectorUtils.getSession().user
                    // If the session user is missing or still unknown or not registered, nothing
                    // happens. No dialog is shown and the activity stays open.
                    if (updatedUser != null && updatedUser.registrationState != null
                        && updatedUser.registrationState !== RegistrationState.UNKNOWN
                        && updatedUser.registrationState !== RegistrationState.NOT_REGISTERED
                    ) {
                      if (openResidency) {
                        val residencyIntent = Intent(activity, ResidencyActivity::class.java)
                        activity.startActivityForResult(residencyIntent, 101)
                        // RESULT_OK is set before finish in both branches, so the caller sees
                        // success whether or not residency opens.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                      } else {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                      }
                    }
                  } else {
                    activity.showErrorDialog()
                  }
                } else {
                  activity.showErrorDialog()
                }
              },
        { error ->
          Timber.e(error.message)
          // The progress dialog is dismissed before the error dialog, as on the success path.
          activity.progressDialog?.dismiss()
          activity.showErrorDialog()
        }
    )
  }
}
