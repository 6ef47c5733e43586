/*
 * Declares a single callback, drawerButtonsInflated, for implementers to receive.
 */
package com.yc.weatheralarm.helpers;

public interface DrawerAdapterInterface {
    void drawerButtonsInflated();
}
