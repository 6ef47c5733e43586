/*
 * A callback that ignores the residencies it receives and passes the resource captured at
 * construction to onResidenciesFetched.
 */
package app.profile.handlers

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.residency.Residencies

class ResidenciesFetchHandler(
    private val viewModel: ProfileViewModel,
    private val residencyResource: Resource<Residencies>
) : (Residencies) -> Unit {
    override fun invoke(residencies: Residencies) {
        viewModel.onResidenciesFetched(residencyResource)
    }
}
