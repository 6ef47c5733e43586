/*
 * Three livecam widget display states, made Parcelable by writing each constant's name and
 * restoring it through valueOf.
 */
package com.yc.weatheralarm.widgets.livecam

import android.os.Parcel
import android.os.Parcelable

enum class GlanceLivecamWidgetState : Parcelable {
    LOADING,
    WORKING,
    ERROR;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlanceLivecamWidgetState> = Creator()
    }

    class Creator : Parcelable.Creator<GlanceLivecamWidgetState> {
        override fun createFromParcel(parcel: Parcel): GlanceLivecamWidgetState {
            // The name must match a constant exactly, or valueOf throws; a missing string fails at
            // the !! assertion.
            return GlanceLivecamWidgetState.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GlanceLivecamWidgetState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
