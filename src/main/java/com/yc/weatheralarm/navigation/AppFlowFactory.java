/*
 * Chooses how app start handles an incoming dynamic link. A web link always gets the web strategy.
 * Any other link gets a pending strategy while onboarding is unfinished, so the link is replayed
 * once onboarding ends, and the direct link strategy otherwise. With no pending data or no link it
 * returns null.
 */
package com.yc.weatheralarm.navigation;

import com.yc.weatheralarm.common.AppVersionCodes;
import com.yc.weatheralarm.navigation.deeplink.DeepLink;
import com.yc.weatheralarm.navigation.deeplink.DeepLinkHelper;
import com.yc.weatheralarm.navigation.deeplink.WebDeepLink;
import com.yc.weatheralarm.util.InjectorUtils;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import timber.log.Timber;

import app.ui.PreferenceHelper;

public class AppFlowFactory {

    public static AppFlowStrategy createStrategy(AppStartCallback appStartCallback,
                                                 PendingDynamicLinkData pendingDynamicLinkData) {
        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
            Timber.d("deep link: %s", pendingDynamicLinkData.getLink());

            DeepLink deepLink = DeepLinkHelper.createDeepLink(pendingDynamicLinkData.getLink());

            if (deepLink instanceof WebDeepLink) {
                return new WebDeepLinkAppFlowStrategy(appStartCallback, (WebDeepLink) deepLink);
            } else {
                if (onBoardingFlowNotFinished()) {
                    return new DynamicLinkPendingAppFlowStrategy(appStartCallback, pendingDynamicLinkData);
                }

                return new DynamicLinkAppFlowStrategy(appStartCallback, deepLink);
            }
        }

        return null;
    }

    /**
     * True when the previous version code is -1 or the stored start screen shows onboarding still
     * in progress.
     */
    private static boolean onBoardingFlowNotFinished() {
        return AppVersionCodes.getAppPreviousVersionCode() == -1 || !onBoardingScreensShown();
    }

    private static boolean onBoardingScreensShown() {
        // A missing key (-1) counts as shown, as does COMPLETED (ordinal 3); a stored 2, for
        // example, means the permission page is still due.
        int storedScreened = PreferenceHelper.getInt(-1,
                InjectorUtils.getAppContext(), "bundle_app_start_screen");
        return storedScreened == -1 || storedScreened == AppFlow.APP_START_COMPLETED.ordinal();
    }
}
