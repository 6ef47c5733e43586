/*
 * Holds the settings of one personal alarm as sent in a request. Gson maps each property to the
 * snake_case JSON key in its @SerializedName, and the class also implements Parcelable so an
 * instance can pass through an Android Parcel. writeToParcel and Creator.createFromParcel share
 * one fixed field order: each nullable criteria object is preceded by an int flag, and each list
 * is preceded by its size, so the two methods must change together. equals, hashCode and toString
 * are written out by hand over the same thirteen properties, so a new property must be added to
 * all of them and to both parcel methods.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.api.NotSerializeNull
import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so PersonalAlarmRequestData() gives an untitled, disabled alarm
 * with push on, run type RUN_TIME, empty lists and fresh criteria objects rather than null ones.
 */
data class PersonalAlarmRequestData(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("forecast_criterium")
    @NotSerializeNull
    var forecastCriteria: CriteriaRequest? = CriteriaRequest(),
    @SerializedName("water_forecast_criterium")
    var waterForecastCriteria: WaterForecastCriteriaRequest? = WaterForecastCriteriaRequest(),
    @SerializedName("water_measurement_criterium")
    var waterMeasuredCriteria: WaterCriteriaRequest? = WaterCriteriaRequest(),
    @SerializedName("push")
    var push: Boolean = true,
    @SerializedName("run_time")
    var runTime: String = "",
    @SerializedName("run_type")
    var runType: RunType = RunType.RUN_TIME,
    @SerializedName("pre_inspection_days")
    var preInspectionDays: List<Int> = emptyList(),
    @SerializedName("check_time_begin")
    var checkTimeBegin: String = "",
    @SerializedName("check_time_end")
    var checkTimeEnd: String = "",
    @SerializedName("check_weekdays")
    var checkWeekdays: List<Int> = emptyList(),
    @SerializedName("satisfy_whole_period")
    var satisfyWholePeriod: Boolean = false
) : Parcelable {

    /**
     * Folds the property hashes in declaration order with the usual multiply-by-31 step, and a
     * null criteria adds 0. Instances that are equal under equals therefore always get the same
     * hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (forecastCriteria?.hashCode() ?: 0)
        result = 31 * result + (waterForecastCriteria?.hashCode() ?: 0)
        result = 31 * result + (waterMeasuredCriteria?.hashCode() ?: 0)
        result = 31 * result + push.hashCode()
        result = 31 * result + runTime.hashCode()
        result = 31 * result + runType.hashCode()
        result = 31 * result + preInspectionDays.hashCode()
        result = 31 * result + checkTimeBegin.hashCode()
        result = 31 * result + checkTimeEnd.hashCode()
        result = 31 * result + checkWeekdays.hashCode()
        result = 31 * result + satisfyWholePeriod.hashCode()
        return result
    }

    /**
     * Prints every property by name, and each criteria object prints through its own toString.
     */
    override fun toString(): String {
        return "PersonalAlarmRequestData(title=$title, enabled=$enabled, forecastCriteria=$forecastCriteria, waterForecastCriteria=$waterForecastCriteria, waterMeasuredCriteria=$waterMeasuredCriteria, push=$push, runTime=$runTime, runType=$runType, preInspectionDays=$preInspectionDays, checkTimeBegin=$checkTimeBegin, checkTimeEnd=$checkTimeEnd, checkWeekdays=$checkWeekdays, satisfyWholePeriod=$satisfyWholePeriod)"
    }

    /**
     * Writes fields in exactly the order createFromParcel reads them, and each boolean is stored
     * as the int 1 or 0.
     */
    @SuppressWarnings("ComplexMethod")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt((if (enabled) 1 else 0))
        // A leading 1 or 0 tells the reader whether a criteria object follows. Without it, the
        // reader could not tell whether the next values belong to the criteria or to the next
        // field.
        if (forecastCriteria != null) {
            out.writeInt(1)
            forecastCriteria?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (waterForecastCriteria != null) {
            out.writeInt(1)
            waterForecastCriteria?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (waterMeasuredCriteria != null) {
            out.writeInt(1)
            waterMeasuredCriteria?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt((if (push) 1 else 0))
        out.writeString(runTime)
        // The enum goes by its constant name, not its JSON name, so reading needs the same
        // constant names.
        out.writeString(runType.name)

        // The size comes first, then each element, so the list [1, 3] is written as the ints 2, 1,
        // 3.
        out.writeInt(preInspectionDays.size)
        for (i in preInspectionDays) {
            out.writeInt(i)
        }

        out.writeString(checkTimeBegin)
        out.writeString(checkTimeEnd)

        out.writeInt(checkWeekdays.size)
        for (i in checkWeekdays) {
            out.writeInt(i)
        }

        out.writeInt((if (satisfyWholePeriod) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same thirteen properties as hashCode and returns false at the first difference.
     * Criteria objects and lists use their own equals, so lists with equal elements in the same
     * order match.
     */
    @SuppressWarnings("ReturnCount", "ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalAlarmRequestData) return false

        if (title != other.title) return false
        if (enabled != other.enabled) return false
        if (forecastCriteria != other.forecastCriteria) return false
        if (waterForecastCriteria != other.waterForecastCriteria) return false
        if (waterMeasuredCriteria != other.waterMeasuredCriteria) return false
        if (push != other.push) return false
        if (runTime != other.runTime) return false
        if (runType != other.runType) return false
        if (preInspectionDays != other.preInspectionDays) return false
        if (checkTimeBegin != other.checkTimeBegin) return false
        if (checkTimeEnd != other.checkTimeEnd) return false
        if (checkWeekdays != other.checkWeekdays) return false
        if (satisfyWholePeriod != other.satisfyWholePeriod) return false
        return true
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. A Parcel carries no field
     * names, so the reads must follow the write order exactly.
     */
    class Creator : Parcelable.Creator<PersonalAlarmRequestData> {

        @SuppressWarnings("DEPRECATION", "ComplexMethod")
        override fun createFromParcel(parcel: Parcel): PersonalAlarmRequestData {
            // The !! throws if a null string is read, which cannot happen for strings written by
            // writeToParcel, since all of its string properties are non-null.
            val title = parcel.readString()!!
            val active = (parcel.readInt() != 0)
            var criteria: CriteriaRequest? = null
            // A flag of 0 leaves the criteria null, so a null that was written comes back as null,
            // not as the default CriteriaRequest().
            if (parcel.readInt() != 0) {
                criteria = CriteriaRequest.CREATOR.createFromParcel(parcel)
            }
            var waterForecastCriteria: WaterForecastCriteriaRequest? = null
            if (parcel.readInt() != 0) {
                waterForecastCriteria =
                    WaterForecastCriteriaRequest.CREATOR.createFromParcel(parcel)
            }
            var waterMeasuredCriteria: WaterCriteriaRequest? = null
            if (parcel.readInt() != 0) {
                waterMeasuredCriteria =
                    WaterCriteriaRequest.CREATOR.createFromParcel(parcel)
            }

            val push = parcel.readInt() != 0
            val alarmTime = parcel.readString()!!
            // valueOf throws IllegalArgumentException when the name matches no RunType constant.
            val runType = RunType.valueOf(parcel.readString()!!)

            val preInspectionDaysCount = parcel.readInt()
            // The list is sized to the count just read, and repeat reads exactly that many ints. A
            // count of 0 gives an empty list and reads nothing more.
            val preInspectionDays = ArrayList<Int>(preInspectionDaysCount)
            repeat(preInspectionDaysCount) {
                preInspectionDays.add(parcel.readInt())
            }

            val checkTimeBegin = parcel.readString()!!
            val checkTimeEnd = parcel.readString()!!

            val checkWeekdaysCount = parcel.readInt()
            val checkWeekdays = ArrayList<Int>(checkWeekdaysCount)
            repeat(checkWeekdaysCount) {
                checkWeekdays.add(parcel.readInt())
            }
            val satisfyWholePeriod = parcel.readInt() != 0

            // Arguments are positional, so active becomes enabled and alarmTime becomes runTime.
            return PersonalAlarmRequestData(
                title,
                active,
                criteria,
                waterForecastCriteria,
                waterMeasuredCriteria,
                push, alarmTime,
                runType,
                preInspectionDays,
                checkTimeBegin,
                checkTimeEnd,
                checkWeekdays,
                satisfyWholePeriod
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PersonalAlarmRequestData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalAlarmRequestData> = Creator()
    }
}
