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

    /** Opens the account login screen (ch.jalterix.profile.login.LoginActivity). */
    fun invokeLogin(context: Context) {
        context.startActivity(Intent().setClassName(context, "ch.jalterix.profile.login.LoginActivity"))
    }

    /**
     * Opens the residency screen (ch.jalterix.profile.residency.ResidencyActivity); without a
     * residency extra it starts with a new main residency.
     */
    fun invokeResidenciesOverview(context: Context) {
        context.startActivity(Intent().setClassName(context, "ch.jalterix.profile.residency.ResidencyActivity"))
    }

    /**
     * Setting the package limits delivery to components inside this app, so the action string
     * cannot reach other apps.
     */
    fun internalIntent(context: Context, action: String): Intent {
        return Intent(action).setPackage(context.packageName)
    }
}
