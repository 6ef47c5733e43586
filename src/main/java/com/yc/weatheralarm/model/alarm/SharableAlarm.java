/*
 * Contract for an alarm that supplies its share subject, share text and storm type.
 */
package com.yc.weatheralarm.model.alarm;

public interface SharableAlarm {

    String getShareSubject();

    String getShareText();

    String getStormType();

}
