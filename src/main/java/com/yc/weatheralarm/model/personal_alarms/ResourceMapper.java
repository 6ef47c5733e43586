/*
 * An RxJava mapping function that casts each item to Resource and converts it with
 * MapService.toLakes. A static helper also writes an int and then a float to a Parcel.
 */
package com.yc.weatheralarm.model.personal_alarms;

import android.os.Parcel;

import com.yc.weatheralarm.logic.MapService;
import com.yc.weatheralarm.model.Resource;

import io.reactivex.rxjava3.functions.Function;

public final class ResourceMapper implements Function {
    public static void writeIntAndFloat(Parcel parcel, int value, Float floatValue) {
        parcel.writeInt(value);
        // A null floatValue throws NullPointerException when unboxed here.
        parcel.writeFloat(floatValue);
    }

    @Override
    public Object apply(Object r) {
        // Any input that is not a Resource throws ClassCastException.
        return MapService.toLakes((Resource) r);
    }
}
