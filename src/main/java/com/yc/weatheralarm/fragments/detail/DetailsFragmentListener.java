package com.yc.weatheralarm.fragments.detail;

/**
 * Implemented by the fragments the detail screen hosts, so the activity can hand on network
 * changes, pushes, dialog answers and back presses.
 */
public interface DetailsFragmentListener {

    /** Adds the shown location to the favourites, then optionally opens its alarm page. */
    void addLocationAsFavourite(boolean shouldNavigateToAlarmPage);

    /** Shows or hides the "no connection" banner. */
    void setNoConnectionVisible(boolean isVisible);

    /** Reloads the page data. */
    void refreshData();

    /** @return true when the back press only closed the open context menu */
    boolean isConsumedBackPressWithContextMenuCollapse();

    /** @return true when the back press only collapsed the expanded panorama */
    boolean isConsumedBackPressWithPanoramaCollapse();
}
