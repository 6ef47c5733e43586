/*
 * Default gate for hosts that pause their flow while an update screen is due, resuming through
 * continueFlow after a successful update.
 */
package com.yc.weatheralarm.navigation;

import com.yc.weatheralarm.common.AppVersionCodes;

public interface UpdateAware {

    default boolean shouldDelayFlow() {
        return AppVersionCodes.shouldShowUpdateScreen();
    }

    default boolean shouldContinueFlow() {
        return !AppVersionCodes.shouldShowUpdateScreen();
    }

    void continueFlow();

    default void onUpdateFinishedSuccessfully() {
        if (shouldContinueFlow()) {
            continueFlow();
        }
    }
}
