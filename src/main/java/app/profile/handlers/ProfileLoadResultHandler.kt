package app.profile.handlers

import android.view.View
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.util.InjectorUtils
import ch.jalterix.profile.profil.ProfileOverviewFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Result of a profile photo upload: reloads the user and the residencies, or shows the error.
 * The target must be a ProfileOverviewFragment.
 */
class ProfileLoadResultHandler(val target: Any) : Consumer<Resource<*>> {
    override fun accept(resource: Resource<*>) {
        (target as ProfileOverviewFragment).binding!!.loadingIndicator.visibility = View.GONE
        resource?.let {
            if (it.status == Status.SUCCESS) {
                target.viewModel.reloadUser()

                // Residencies are only fetched from the server when a user is logged into the
                // session.
                if (InjectorUtils.getSession().user != null) {
                    target.viewModel.loadResidencies(fromServer = true)
                }
            } else {
                target.showError()
            }
        }
    }
}
