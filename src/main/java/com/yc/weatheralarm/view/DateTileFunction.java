/*
 * Kotlin Function1 that casts its argument to Date and returns the Boolean from
 * TileEventWidget.isBeforeNow2 for that date.
 */
package com.yc.weatheralarm.view;

import java.util.Date;

import kotlin.jvm.functions.Function1;

public final class DateTileFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Boolean isBeforeNow2;
        isBeforeNow2 = TileEventWidget.isBeforeNow2((Date) obj);
        return isBeforeNow2;
    }
}
