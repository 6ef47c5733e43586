/*
 * Drives app start: executeFlow picks the first step, continueFlow advances it.
 */
package com.yc.weatheralarm.navigation;

public interface AppFlowStrategy {

    void executeFlow();

    void continueFlow(AppFlow currentScreen);
}
