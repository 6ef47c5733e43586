/*
 * Reads one object from the parcel using the creator, appends it to the list, and returns pos
 * advanced by byteLen.
 */
package com.yc.weatheralarm.db.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableListHelper {
  public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList list, int pos,
                            int byteLen) {
    list.add(creator.createFromParcel(parcel));
    return pos + byteLen;
  }
}
