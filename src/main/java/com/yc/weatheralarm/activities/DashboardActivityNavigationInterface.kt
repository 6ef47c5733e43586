/*
 * Defines the contract for moving the dashboard to the page of a given location.
 */
package com.yc.weatheralarm.activities

import com.yc.weatheralarm.model.LocationItem

interface DashboardActivityNavigationInterface {
    fun navigateToPage(location: LocationItem)
}
