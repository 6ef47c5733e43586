/*
 * Feeds a two-tab pager for water stations: a map at position 0 and a list at position 1, each
 * with its localized tab title.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.map.WaterStationsListFragment
import com.yc.weatheralarm.fragments.map.WaterStationsMapFragment

// behavior 1: only the current fragment is resumed
class WaterFragmentStateAdapter(fm: FragmentManager, val ctx: Context) :
    FragmentPagerAdapter(fm, 1) {
    /**
     * Any position other than 0 yields the list. The pager asks for a new fragment only when none
     * is already stored for that position.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) WaterStationsMapFragment() else WaterStationsListFragment()

    override fun getPageTitle(position: Int): CharSequence = if (position == 0)
        ctx.resources.getString(R.string.Livecam_Tab_Map)
    else
        ctx.resources.getString(R.string.Livecam_Tab_List)

    /**
     * This count must match the two branches in getItem and getPageTitle. A third page would need
     * a new branch in each.
     */
    override fun getCount(): Int = 2
}
