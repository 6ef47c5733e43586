/*
 * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, and it keeps
 * the pages it creates in the FragmentManager. The order of the list decides the order of the
 * pages.
 */
package com.yc.weatheralarm.helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yc.weatheralarm.fragments.appstart.AppStartFragment;
import com.yc.weatheralarm.fragments.appstart.AppStartFragment2;
import com.yc.weatheralarm.navigation.AppFlow;

import java.util.List;

/**
 * Pages of the app start, one per allowed flow in the given order: the welcome and update pages
 * are AppStartFragment, the service permission page is AppStartFragment2. The pages are tagged
 * "android:switcher:" + pager id + ":" + position, which AppStartActivity relies on to find them.
 */
public class AppStartPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<AppFlow> allowedFlows;

    public AppStartPagerFragmentAdapter(@NonNull FragmentManager fm, List<AppFlow> allowedFlows) {
        // Only the visible page is resumed; the other pages are held at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied, so getCount follows any later change to it.
        this.allowedFlows = allowedFlows;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position comes from the pager and lies in 0 to getCount() - 1.
        AppFlow flow = allowedFlows.get(position);
        if (flow == AppFlow.APP_START_SERVICE_PERMISSION) {
            return new AppStartFragment2();
        }
        return AppStartFragment.newInstance(flow);
    }

    @Override
    public int getCount() {
        return allowedFlows.size();
    }
}
