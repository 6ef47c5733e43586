package com.yc.weatheralarm.util

import android.content.Context
import android.content.Intent

object Actions {
    fun createProfileIntroIntent(): Intent {
        return internalIntent(InjectorUtils.getAppContext(), "action.profile_intro.open")
    }

    fun createProfileIntent(): Intent {
        return internalIntent(InjectorUtils.getAppContext(), "action.profile.open")
    }

    /**
     * Setting the package limits delivery to components inside this app, so the action string
     * cannot reach other apps.
     */
    fun internalIntent(context: Context, action: String): Intent {
        return Intent(action).setPackage(context.packageName)
    }
}
