/*
 * Host hooks a strategy uses to show pages, build UI, and leave.
 */
package com.yc.weatheralarm.navigation;

import android.app.Activity;

public interface AppStartCallback {

    Activity getActivity();

    void finishActivity();

    void setCurrentItem(int ordinal, boolean b);

    void setupUI();
}
