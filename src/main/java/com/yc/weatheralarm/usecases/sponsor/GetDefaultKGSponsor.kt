/*
 * Chooses the sponsor to show from location permission, whether the user is in Switzerland, login
 * state, residencies, current position and favorites. invoke checks permission first. With
 * permission, users outside Switzerland get KGSponsor.default, and users inside go through a
 * residency or position lookup. Without permission, the logged-in flag chooses between the
 * residency path and the position path. Every branch except KGSponsor.default ends in
 * getSponsorByCanton, with a found canton or an empty string when none was found.
 */
package com.yc.weatheralarm.usecases.sponsor

import com.yc.weatheralarm.db.favorites.FavoriteComparator
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.sponsor.SponsorHolder
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.usecases.user.CheckIsUserInSwissUseCase
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils

class GetDefaultKGSponsor {

    /**
     * Only reached when location permission is granted, so logged-in users get locationAvailable =
     * true and fall back to the current position rather than favorites.
     */
    private suspend fun checkIsUserInSwiss(): ISponsor {
        val isUserInSwiss = CheckIsUserInSwissUseCase().invoke()

        return if (isUserInSwiss.not()) {
            KGSponsor.default
        } else {
            if (InjectorUtils.getUserRepository().isUserLoggedIn) {
                getUserResidencyInsurerLogo(true)
            } else {
                getCLSponsorByCanton()
            }
        }
    }


    /**
     * Picks the first main residency whose canton is non-blank and accepted by SponsorHolder. If
     * there is none, it picks the first residency of any kind meeting that test, and otherwise a
     * default Residency(). For example, a main residency with a blank canton and a non-main one
     * with a valid canton yields the non-main one.
     */
    private fun filterMap(residencies: List<Residency>): Residency {
        val mainResidency =
            residencies.filter { it.main }.firstOrNull { it.getCanton().isNotBlank() && isValidSponsor(it.getCanton()) }

        return mainResidency ?: residencies.firstOrNull {
            it.getCanton().isNotBlank() && isValidSponsor(it.getCanton())
        } ?: Residency()
    }

    /**
     * Missing permission or a null location both short-circuit to an empty canton before any POI
     * lookup.
     */
    private suspend fun getCLSponsorByCanton(): ISponsor {

        val isSystemLocationPermissionGranted = LocationUtils.isSystemLocationPermissionGranted(
            InjectorUtils.getAppContext()
        )

        if (!isSystemLocationPermissionGranted) {
            return getSponsorByCanton("")
        }

        val location = (InjectorUtils
            .getLocationProvider() as LocationRepository)
            .getLocationCoroutine() ?: return getSponsorByCanton("")

        val response = GetPoiForLocationUseCase().invoke(
            location.latitude,
            location.longitude
        )

        // An entityId of 0 is treated like no canton. When data is null, entityId is null rather
        // than 0, so the else branch also passes "".
        return if (response.data?.entityId == 0) {
            getSponsorByCanton("")
        } else {
            getSponsorByCanton(response.data?.canton ?: "")
        }
    }


    /**
     * Keeps only point-of-interest favorites and sorts them with FavoriteComparator. The first one
     * is used, or an empty FavoriteComposite() when there are none. Its canton is used only if
     * isValid holds.
     */
    private suspend fun getFirstFavoriteInsurerLogo(): ISponsor {
        val userFavorite: FavoriteComposite = InjectorUtils
            .getUserRepository()
            .getAllFavoritesCoroutine()
            .filter {
                it.entityType.isPointOfInterest()
            }
            .sortedWith(FavoriteComparator())
            .firstOrNull() ?: FavoriteComposite()


        return getSponsorByCanton(
            if (userFavorite.isValid) {
                userFavorite.canton
            } else {
                ""
            }
        )
    }

    private fun getSponsorByCanton(canton: String): ISponsor {
        return SponsorHolder.sponsors.getSponsor(canton) as ISponsor
    }

    private suspend fun getUserResidencyInsurerLogo(locationAvailable: Boolean): ISponsor {
        val response = GetResidenciesUseCase().invoke()

        val residencies = response.data?.residencies ?: mutableListOf()
        val residency = filterMap(residencies)

        // The residency canton is used only for an owner with a non-blank canton. Anything else
        // falls back to position or favorites.
        return if (residency.isOwner()
            && residency.getCanton().isNotBlank()
        ) {
            getSponsorByCanton(residency.getCanton())
        } else {

            if (locationAvailable) {
                getCLSponsorByCanton()
            } else {
                getFirstFavoriteInsurerLogo()
            }
        }
    }


    private fun isValidSponsor(canton: String): Boolean {
        return SponsorHolder.sponsors.isCantonSponsorValid(canton)
    }

    /**
     * Its only caller passes false, because permission is denied there. A logged-in user whose
     * residency gives no canton then falls back to favorites instead of position.
     */
    private suspend fun locationAvailableSponsorFlow(locationAvailable: Boolean = true): ISponsor {
        return if (InjectorUtils.getUserRepository().isUserLoggedIn) {
            getUserResidencyInsurerLogo(locationAvailable)
        } else {
            getCLSponsorByCanton()
        }
    }


    suspend operator fun invoke(): ISponsor {
        val systemLocationPermissionGranted = LocationUtils.isSystemLocationPermissionGranted(
            InjectorUtils.getAppContext()
        )

        return if (systemLocationPermissionGranted) {
            checkIsUserInSwiss()
        } else {
            locationAvailableSponsorFlow(
                locationAvailable = systemLocationPermissionGranted
            )
        }
    }
}
