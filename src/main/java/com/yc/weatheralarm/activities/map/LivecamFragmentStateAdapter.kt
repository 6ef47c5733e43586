/*
 * Sets up a two-page pager with the livecam map at position 0 and the livecam list at position 1,
 * and gives each tab a title from string resources.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.map.LiveCamMapFragment
import com.yc.weatheralarm.fragments.map.LivecamListFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen moves to the resumed state,
 * and the other page stays started.
 */
class LivecamFragmentStateAdapter(fm: FragmentManager, val ctx: Context) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        if (position == 0) {
            return LiveCamMapFragment()
        }
        return LivecamListFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        if (position == 0) {
            return ctx.resources.getString(R.string.Livecam_Tab_Map)
        }
        return ctx.resources.getString(R.string.Livecam_Tab_List)
    }

    override fun getCount(): Int {
        return 2
    }

}
