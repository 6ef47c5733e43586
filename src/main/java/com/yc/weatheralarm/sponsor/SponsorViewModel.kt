/*
 * Chooses the sponsor to show and publishes it through LiveData. refresh() cancels any running job
 * and then collects getDefaultKGSponsor() on the IO dispatcher. That flow picks a sponsor from the
 * location permission, whether the user is in Switzerland, whether they are logged in, their
 * residencies or favorites, or the canton of the current location's POI. Every lookup goes through
 * SponsorHolder. Each emitted sponsor is posted to the default and list LiveData, while
 * getLocationSponsors is rebuilt from whatever sponsorCanton currently holds.
 */
package com.yc.weatheralarm.sponsor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.db.favorites.FavoriteComparator
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.usecases.user.CheckIsUserInSwissUseCase
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Puts KGSponsor instances before any other ISponsor. Two sponsors of the same kind compare equal,
 * so a stable sort keeps their relative order.
 */
internal val sponsorComparator = compareBy<ISponsor> { if (it is KGSponsor) -1 else 1 }

/**
 * Java entry point of [sponsorComparator], used by SponsorComparator.
 */
fun compareSponsors(first: ISponsor, second: ISponsor): Int = sponsorComparator.compare(first, second)

class SponsorViewModel @JvmOverloads
    constructor(
        app: Application = WeatherAlarmApplication.instance,
    ) : AndroidViewModel(app) {
    // Handle of the collection started by refresh(), kept so that the next refresh cancels it
    // before launching another.
    var sponsorJob: Job? = null

    // Read by refresh() as the canton for getLocationSponsors; a null value is used as an empty
    // canton.
    val sponsorCanton: MutableLiveData<String> = MutableLiveData()
    private val defaultSponsor: MutableLiveData<ISponsor> = MutableLiveData()
    val getLocationSponsors: MutableLiveData<List<ISponsor>> = MutableLiveData()
    private val defaultSponsors: MutableLiveData<List<ISponsor>> = MutableLiveData()
    val sponsors: MutableLiveData<List<ISponsor>> = MutableLiveData()

    // Outside Switzerland this emits the fixed default KGSponsor. Inside, a logged-in user goes
    // through the residency lookup with location treated as available; otherwise the current
    // location's canton decides.
    private suspend fun checkIsUserInSwiss() =
        flowOf(CheckIsUserInSwissUseCase().invoke())
            .flatMapConcat {
                if (!it) {
                    flowOf(KGSponsor.default)
                } else {
                    if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
                        getUserResidencyInsurerLogo(true)
                    } else {
                        getCLSponsorByCanton()
                    }
                }
            }

    // Prefers a main residency whose canton is non-blank and has a valid sponsor, then any
    // residency passing the same test, else an empty Residency().
    private fun filterMap(residencies: List<Residency>): Residency =
        residencies.filter { it.main }.firstOrNull {
            it.getCanton().isNotBlank() &&
                isValidSponsor(it.getCanton())
        } ?: residencies.firstOrNull {
            it.getCanton().isNotBlank() &&
                isValidSponsor(it.getCanton())
        } ?: Residency()


    private fun getAppContext() = getApplication<WeatherAlarmApplication>()

    // Without location permission, emits the empty-canton sponsor once. With permission, each
    // non-null location is looked up as a POI. POIs with entityId 0 are dropped; a null data
    // passes, since null != 0. The POI's canton, or an empty one, then selects the sponsor. Any
    // upstream exception emits the empty-canton sponsor and ends the flow.
    internal suspend fun getCLSponsorByCanton(): Flow<ISponsor> {
        return if (LocationUtils.isSystemLocationPermissionGranted(getAppContext())) {
            (InjectorUtils.getLocationProvider() as LocationRepository)
                .locationFlow
                .filterNotNull()
                .map { l -> GetPoiForLocationUseCase().invoke(l.latitude, l.longitude) }
                // Skip POIs whose entity id is 0
                .filter { it.data?.entityId != 0 }
                .map { hit ->
                    val canton: String? = hit.data?.canton
                    getSponsorByCanton(canton.orEmpty())
                }
                // On failure fall back to the sponsor for an empty canton
                .catch { emit(getSponsorByCanton("")) }
        } else {
            flowOf(getSponsorByCanton(""))
        }
    }

    // Takes the first point-of-interest favorite in FavoriteComparator order. With none, or an
    // invalid one, the empty canton picks the sponsor.
    private suspend fun getFirstFavoriteInsurerLogo(): ISponsor {
        val residency =
            InjectorUtils.getUserRepository().getAllFavoritesCoroutine()
                .filter { it.entityType.isPointOfInterest() }
                .sortedWith(FavoriteComparator())
                .firstOrNull() ?: FavoriteComposite()
        return getSponsorByCanton(
            if (residency.isValid) {
                residency.canton
            } else {
                ""
            },
        )
    }

    // Wraps the single sponsor in a mutable list sorted with sponsorComparator; one element stays
    // where it is.
    private suspend fun getKGSponsors(defaultSponsor: ISponsor): List<ISponsor> {
        val list = mutableListOf<ISponsor>()
        list.add(defaultSponsor)
        list.sortWith(sponsorComparator)
        return list
    }

    // Returns a one-element list holding the sponsor found for sponsorCanton.
    internal fun getLocationSponsor(
        sponsorCanton: String,
        isInternationalPoi: Boolean = false,
    ): List<ISponsor> {
        return if (isInternationalPoi) {
            listOf(getSponsorByCanton(sponsorCanton))
        } else {
            listOf(getSponsorByCanton(sponsorCanton))
        }
    }

    // Looks the canton up in the shared KGSponsors that SponsorHolder loads and normalises.
    private fun getSponsorByCanton(canton: String): ISponsor = SponsorHolder.sponsors.getSponsor(canton) as ISponsor

    // An owned residency with a canton yields that canton's sponsor once. Otherwise the
    // location-based flow decides when locationAvailable is true, and the first favorite decides
    // when it is false. A missing residency list counts as empty, so filterMap returns
    // Residency().
    internal suspend fun getUserResidencyInsurerLogo(locationAvailable: Boolean): Flow<ISponsor> {
        val residencies =
            GetResidenciesUseCase().invoke().data?.residencies ?: arrayListOf<Residency>()
        val residency: Residency = filterMap(residencies)
        return if (residency.isOwner() && residency.getCanton().isNotBlank()) {
            flowOf(getSponsorByCanton(residency.getCanton()))
        } else {
            if (locationAvailable) {
                getCLSponsorByCanton()
            } else {
                flowOf(getFirstFavoriteInsurerLogo())
            }
        }
    }

    // Valid means the shared KGSponsors accepts the canton; filterMap uses this to skip
    // residencies.
    private fun isValidSponsor(canton: String): Boolean = SponsorHolder.sponsors.isCantonSponsorValid(canton)

    // Logged-in users go through the residency lookup. Others use the current-location canton,
    // which handles missing permission itself.
    private suspend fun locationAvailableSponsorFlow(locationAvailable: Boolean = true) =
        if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
            getUserResidencyInsurerLogo(locationAvailable)
        } else {
            getCLSponsorByCanton()
        }

    // With permission granted, the Swiss check runs first. Without it, false is passed on, so a
    // logged-in user without an owned residency falls back to their first favorite.
    suspend fun getDefaultKGSponsor(): Flow<ISponsor> {
        val systemLocationGranted = LocationUtils.isSystemLocationPermissionGranted(getAppContext())
        return if (systemLocationGranted) {
            checkIsUserInSwiss()
        } else {
            locationAvailableSponsorFlow(systemLocationGranted)
        }
    }

    // Collection runs on Dispatchers.IO, so values are sent with postValue, which LiveData allows
    // off the main thread. getLocationSponsors ignores the emitted sponsor and uses
    // sponsorCanton's value at that moment.
    fun refresh(isInternationalPoi: Boolean = false) {
        Timber.d("Refresh sponsors called")
        sponsorJob?.cancel()
        sponsorJob =
            viewModelScope.launch(Dispatchers.IO) {
                getDefaultKGSponsor().collect {
                    defaultSponsor.postValue(it)
                    defaultSponsors.postValue(getKGSponsors(it))
                    sponsors.postValue(getKGSponsors(it))
                    getLocationSponsors.postValue(
                        getLocationSponsor(
                            sponsorCanton.value.orEmpty(),
                            isInternationalPoi,
                        ),
                    )
                }
            }
    }
}
