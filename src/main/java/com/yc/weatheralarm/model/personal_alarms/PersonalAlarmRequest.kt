/*
 * Wraps PersonalAlarmRequestData so that Gson serializes it under the personal_alarm key;
 * PersonalAlarm.buildPersonalAlarmRequest builds it. Parceling adds nothing of its own and
 * delegates to the wrapped data.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PersonalAlarmRequest(
    @SerializedName("personal_alarm")
    var personal_alarm: PersonalAlarmRequestData
) : Parcelable {

    /**
     * No presence marker is written, so Creator reads the wrapped data back directly from the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        personal_alarm.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PersonalAlarmRequest> {
        override fun createFromParcel(parcel: Parcel): PersonalAlarmRequest {
            return PersonalAlarmRequest(PersonalAlarmRequestData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PersonalAlarmRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalAlarmRequest> = Creator()
    }
}
