/*
 * Concrete widget provider that adds nothing to the WidgetProvider behaviour it inherits.
 */
package com.yc.weatheralarm.widgets.provider;

public class ExtendedDayWidgetProvider extends WidgetProvider
{
}
