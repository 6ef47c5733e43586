/*
 * Receives the chosen livecam sort order: nearby, latest image, latest published, by name or by
 * altitude in either direction.
 */
package com.yc.weatheralarm.view;

public interface LivecamSortFloatingListeners {
    void nearbyClick();

    void latestImageClick();

    void latestPublishedAt();

    void alphabeticAscendingClick();

    void alphabeticDescendingClick();

    void altAscendingClick();

    void altDescendingClick();



}
