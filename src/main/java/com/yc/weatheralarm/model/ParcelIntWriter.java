/*
 * Writes a and then b to a Parcel as two consecutive ints, and a null b throws when it is unboxed.
 */
package com.yc.weatheralarm.model;

import android.os.Parcel;

public final class ParcelIntWriter {
    public static void writeIntPair(Parcel parcel, int a, Integer b) {
        parcel.writeInt(a);
        parcel.writeInt(b.intValue());
    }
}
