/*
 * When the dialog button is pressed, fetches the user in the background, marks the user as having
 * Swiss residency through UserUpdateMapper, and opens ResidencyActivity.
 */
package app.residency.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import kotlinx.coroutines.rx3.rxSingle
import ch.jalterix.profile.residency.ResidencyActivity
import com.yc.weatheralarm.usecases.user.GetUserUseCase

internal class OpenResidencyClickListener(private val context: Context) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        rxSingle {
            GetUserUseCase().invoke()
        }.toObservable()
                .flatMapSingle(UserUpdateMapper)
                .subscribe()
        // Runs right after the subscription is set up, without waiting for the update. The context
        // must be an Activity, or the cast throws.
        ResidencyActivity.start(context as Activity, null)
    }
}
