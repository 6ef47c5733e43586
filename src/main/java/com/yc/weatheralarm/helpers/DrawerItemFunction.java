/*
 * Kotlin Function1 adapter that casts its argument to DrawerItem and returns
 * DrawerAdapter.notMapItem for that item.
 */
package com.yc.weatheralarm.helpers;

import com.yc.weatheralarm.model.helper.DrawerItem;

import kotlin.jvm.functions.Function1;

public final class DrawerItemFunction implements Function1 {
    @Override
    public final Object invoke(Object item) {
        return DrawerAdapter.notMapItem((DrawerItem) item);
    }
}
