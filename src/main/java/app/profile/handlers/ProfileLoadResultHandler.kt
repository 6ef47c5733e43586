package app.profile.handlers

import android.view.View
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.util.InjectorUtils
import ch.jalterix.profile.profil.ProfileOverviewFragment
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

/**
 * The target is cast to a fragment in accept and to an ObjectRef holding an Event in call, so each
 * method needs its matching kind of target.
 */
class ProfileLoadResultHandler(val target: Any) : Consumer<Resource?>, EventHistoryResultHandler<Boolean> {
    override fun accept(resource: Resource?) {
        (target as ProfileOverviewFragment).binding.loadingIndicator.visibility = View.GONE
        resource?.let {
            if (it.status == Status.SUCCESS) {
                target.viewModel.reloadUser()

                // Residencies are only fetched from the server when a user is logged into the
                // session.
                if (InjectorUtils.session.user != null) {
                    target.viewModel.loadResidencies(fromServer = true)
                }
            } else {
                ProfileOverviewFragment.showError(target)
            }
        }
    }

    override fun call(o: Boolean) {
        // Only a failed insert is logged; a success does nothing.
        if (!o) d9.q_2.a("MobileCore", "EventHub", "Failed to insert Event(${((target as Ref.ObjectRef<*>).element as Event).b}) into EventHistory database")
    }
}
