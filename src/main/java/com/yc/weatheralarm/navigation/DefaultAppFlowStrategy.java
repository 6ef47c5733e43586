/*
 * Runs the onboarding pager and then opens the dashboard. executeFlow picks a start screen from
 * the version codes and the persisted screen, stores it, and either shows that page or goes
 * straight to the dashboard. continueFlow then advances as the host reports each finished screen.
 * Progress lives in one preference holding an AppFlow ordinal, which storeNextAppStartScreen only
 * raises and clears on null, and which goToDashboard clears.
 */
package com.yc.weatheralarm.navigation;

import android.content.Context;
import android.content.Intent;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.application.UrlUtil;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.common.AppVersionCodes;
import com.yc.weatheralarm.util.InjectorUtils;

import app.ui.PreferenceHelper;

public class DefaultAppFlowStrategy implements AppFlowStrategy {

    protected AppStartCallback appStartCallback;

    public DefaultAppFlowStrategy(AppStartCallback callback) {
        this.appStartCallback = callback;
    }

    @Override
    public void continueFlow(AppFlow currentFlow) {
        AppFlow nextScreen;
        switch (currentFlow) {
            // WELCOME jumps to SERVICE_PERMISSION (ordinal 2), skipping UPDATE.
            case APP_START_WELCOME:
                nextScreen = AppFlow.APP_START_SERVICE_PERMISSION;
                storeNextAppStartScreen(nextScreen);
                appStartCallback.setCurrentItem(nextScreen.ordinal(), true);
                break;
            case APP_START_SERVICE_PERMISSION:
                // goToDashboard may clear the key first; the store below then rewrites COMPLETED
                // (3), since -1 < 3.
                goToProfileIntro();
                storeNextAppStartScreen(AppFlow.APP_START_COMPLETED);
                break;
            default:
                goToDashboard();
                storeNextAppStartScreen(AppFlow.APP_START_COMPLETED);
        }

    }

    @Override
    public void executeFlow() {
        AppFlow appFlow = chooseScreenToDisplay();
        storeNextAppStartScreen(appFlow);

        // A stored COMPLETED lands here on the next start, so the dashboard opens and the key is
        // cleared.
        if (appFlow != null && !appFlow.isAppStartCompleted()) {
            appStartCallback.setupUI();
            appStartCallback.setCurrentItem(appFlow.ordinal(), true);
        } else {
            goToDashboard();
        }
    }

    private AppFlow chooseScreenToDisplay() {
        // Priority: a previous version code of -1 forces welcome, then a stored screen unless
        // migration V7 is flagged, then the update screen, else null, which leads to the
        // dashboard.
        if (AppVersionCodes.getAppPreviousVersionCode() == -1) {
            return AppFlow.APP_START_WELCOME;
        }

        boolean shouldShowUpdateScreen = AppVersionCodes.shouldShowUpdateScreen();
        AppFlow appFlow = getStoredAppStartScreen();
        if (appFlow != null && !WeatherAlarmApplication.Companion.isMigrationV7()) {
            return appFlow;
        } else if (shouldShowUpdateScreen) {
            return AppFlow.APP_START_UPDATE;
        }

        return null;
    }

    private Context getContext() {
        return InjectorUtils.getAppContext();
    }

    private AppFlow getStoredAppStartScreen() {
        final int value = PreferenceHelper.getInt(-1,
                getContext(), "bundle_app_start_screen");
        if (value == -1) {
            return null;
        }

        // The stored int is an ordinal, so reordering AppFlow changes what saved progress means.
        return AppFlow.values()[value];
    }

    private void goToProfileIntro() {
        // Both branches open DashboardActivity, but only the non-campaign path clears the stored
        // screen.
        if (UrlUtil.isRemoteConfigRegistrationCampaignActive()) {
            DashboardActivity.start(appStartCallback.getActivity());
            appStartCallback.finishActivity();
        } else {
            goToDashboard();
        }
    }

    public void goToDashboard() {
        storeNextAppStartScreen(null);
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        appStartCallback.getActivity().startActivity(intent);
        appStartCallback.finishActivity();
    }

    public void storeNextAppStartScreen(AppFlow appFlow) {
        if (appFlow == null) {
            PreferenceHelper.remove(getContext(), "bundle_app_start_screen");
        } else {
            int currentOrdinal = PreferenceHelper.getInt(-1,
                    getContext(), "bundle_app_start_screen");
            // Progress never moves back: with 2 stored, storing WELCOME (0) leaves 2; with no key,
            // -1 lets any screen be stored.
            if (currentOrdinal < appFlow.ordinal()) {
                PreferenceHelper.putInt(appFlow.ordinal(), getContext(), "bundle_app_start_screen");
            }
        }
    }
}
