/*
 * Receives the user's choice of event sort order: nearby, by name or by date, ascending or
 * descending.
 */
package com.yc.weatheralarm.view;

public interface EventSortFloatingListeners {
    void nearbyClick();

    void alphabeticAscendingClick();

    void alphabeticDescendingClick();

    void dateAscendingClick();

    void dateDescendingClick();
}
