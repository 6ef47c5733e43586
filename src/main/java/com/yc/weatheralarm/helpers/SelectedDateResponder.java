/*
 * Callback interface that receives a selected date as a string.
 */
package com.yc.weatheralarm.helpers;

public interface SelectedDateResponder {
    void onProvideDate(String date);
}
