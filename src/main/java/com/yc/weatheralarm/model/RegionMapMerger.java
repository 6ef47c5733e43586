/*
 * Acts as an RxJava BiFunction that casts its arguments to a Map and a RegionSource and returns
 * the result of MapService.putRiverSection. A separate static helper writes a header int and then
 * a Boolean, as 1 or 0, to a Parcel.
 */
package com.yc.weatheralarm.model;

import android.os.Parcel;

import com.yc.weatheralarm.db._model.RegionSource;
import com.yc.weatheralarm.logic.MapService;

import java.util.Map;

import io.reactivex.rxjava3.functions.BiFunction;

public final class RegionMapMerger implements BiFunction {
    @Override // BiFunction
    public final Object apply(Object obj, Object obj2) {
        return MapService.putRiverSection((Map) obj, (RegionSource) obj2);
    }

    public static void writeBooleanAsInt(Parcel parcel, int header, Boolean bool) {
        parcel.writeInt(header);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }
}
