package com.yc.weatheralarm.fragments.detail;

/**
 * Implemented by the host of the detail screens so fragments can change its toolbar and sponsor
 * display.
 */
public interface DetailsActivityListener {
    /**
     * Shows or hides the toolbar.
     *
     * @param isVisible       Indicator if the toolbar should be shown or not
     * @param showAnimation   Indicator if there should be a smooth animation for user
     */
    void showToolbar(final boolean isVisible, final boolean showAnimation);

    /**
     * Sets the sponsor canton.
     * @param location name of the canton
     */
    void setSponsorCanton(String location);
}
