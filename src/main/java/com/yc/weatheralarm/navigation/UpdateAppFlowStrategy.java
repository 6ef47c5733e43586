/*
 * Shows the update screen when one is due and otherwise ends at once. Finishing either opens the
 * dashboard or returns RESULT_OK to the caller, depending on the guided flag.
 */
package com.yc.weatheralarm.navigation;

import android.app.Activity;

import com.yc.weatheralarm.common.AppVersionCodes;

public class UpdateAppFlowStrategy extends DefaultAppFlowStrategy {

    private final boolean shouldLeadToDashboard;

    public UpdateAppFlowStrategy(AppStartCallback callback, boolean guided) {
        super(callback);
        this.shouldLeadToDashboard = guided;
    }


    @Override
    public void continueFlow(AppFlow currentScreen) {
        switch (currentScreen) {
            case APP_START_UPDATE:
                finishFlow();
                break;
            default:
                super.continueFlow(currentScreen);
        }
    }

    private void finishFlow() {
        if (shouldLeadToDashboard) {
            goToDashboard();
        } else {
            // This path leaves the stored start screen untouched, unlike goToDashboard, which
            // clears it.
            appStartCallback.getActivity().setResult(Activity.RESULT_OK);
            appStartCallback.getActivity().finish();
        }
    }

    @Override
    public void executeFlow() {
        if (AppVersionCodes.shouldShowUpdateScreen()) {
            // The base picks the screen, which may be a stored onboarding page rather than UPDATE.
            super.executeFlow();
        } else {
            finishFlow();
        }
    }
}
