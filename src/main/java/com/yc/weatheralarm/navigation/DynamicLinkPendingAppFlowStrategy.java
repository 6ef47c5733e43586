/*
 * Runs normal onboarding while holding a dynamic link, then replays the link through
 * AppFlowFactory when onboarding ends.
 */
package com.yc.weatheralarm.navigation;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DynamicLinkPendingAppFlowStrategy extends DefaultAppFlowStrategy {
    private final PendingDynamicLinkData pendingDynamicLinkData;

    public DynamicLinkPendingAppFlowStrategy(AppStartCallback callback,
                                             PendingDynamicLinkData pendingDynamicLinkData) {
        super(callback);
        this.pendingDynamicLinkData = pendingDynamicLinkData;
    }

    @Override
    public void continueFlow(AppFlow currentScreen) {
        switch (currentScreen) {
            // Storing COMPLETED first makes the factory treat onboarding as shown, so unless the
            // previous version code is still -1 it builds a link strategy rather than another
            // pending one.
            case APP_START_SERVICE_PERMISSION:
                storeNextAppStartScreen(AppFlow.APP_START_COMPLETED);
                // intentional fall through
            case APP_START_COMPLETED:
                goToPendingEvent();
                break;
            default:
                // Other screens, such as WELCOME, follow the default pager steps.
                super.continueFlow(currentScreen);
        }
    }

    private void goToPendingEvent() {
        AppFlowFactory.createStrategy(appStartCallback, pendingDynamicLinkData).executeFlow();
    }
}
