/*
 * Holds the three arguments of the forecast criteria form screen and converts them to and from a
 * Bundle or a SavedStateHandle. The two writers use the same key strings that fromBundle and
 * fromSavedStateHandle read. templateType must be present as a key but may hold null.
 * shouldNavigateToWaterWhenEditing falls back to false and waterStation to null when their keys
 * are missing. waterStation is stored as Parcelable or Serializable depending on which interface
 * WaterMeasurementsResponse implements, checked at run time on each call.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import androidx.navigation.NavArgs
import java.io.Serializable

public data class PersonalAlarmsForecastCriteriaFormFragmentArgs(
    public val templateType: String?,
    public val shouldNavigateToWaterWhenEditing: Boolean = false,
    public val waterStation: WaterMeasurementsResponse? = null
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // putString accepts null, so a null templateType still creates the key and passes the
        // containsKey check in fromBundle.
        result.putString("templateType", this.templateType)
        result.putBoolean("shouldNavigateToWaterWhenEditing", this.shouldNavigateToWaterWhenEditing)
        // When WaterMeasurementsResponse implements neither interface, no waterStation entry is
        // written, and fromBundle later yields null for it.
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
            result.putParcelable("waterStation", this.waterStation as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(
                        WaterMeasurementsResponse::class.java
                )
        ) {
            result.putSerializable("waterStation", this.waterStation as java.io.Serializable?)
        }
        return result
    }

    /**
     * Writes the same three keys as toBundle, with the same type check deciding the cast for
     * waterStation.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // the shrunk setter takes the value first and the key second
        result.set("templateType", this.templateType)
        result.set("shouldNavigateToWaterWhenEditing", this.shouldNavigateToWaterWhenEditing)
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
            result.set("waterStation", this.waterStation as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(
                        WaterMeasurementsResponse::class.java
                )
        ) {
            result.set("waterStation", this.waterStation as java.io.Serializable?)
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PersonalAlarmsForecastCriteriaFormFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal app classes, such as a Parcelable
            // WaterMeasurementsResponse, before they are read.
            bundle.classLoader =
                    PersonalAlarmsForecastCriteriaFormFragmentArgs::class.java.classLoader
            val __templateType : kotlin.String?
            if (bundle.containsKey("templateType")) {
                __templateType = bundle.getString("templateType")
            } else {
                throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
            }
            val __shouldNavigateToWaterWhenEditing : kotlin.Boolean
            // A missing key gives false, the same default as the constructor.
            if (bundle.containsKey("shouldNavigateToWaterWhenEditing")) {
                __shouldNavigateToWaterWhenEditing =
                        bundle.getBoolean("shouldNavigateToWaterWhenEditing")
            } else {
                __shouldNavigateToWaterWhenEditing = false
            }
            val __waterStation : WaterMeasurementsResponse?
            if (bundle.containsKey("waterStation")) {
                // The interface check runs only when the key exists. The value is then read
                // untyped and cast, and a stored null passes the nullable cast.
                if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(
                                WaterMeasurementsResponse::class.java
                        )) {
                    __waterStation = bundle.get("waterStation") as WaterMeasurementsResponse?
                } else {
                    throw
                            UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __waterStation = null
            }
            return PersonalAlarmsForecastCriteriaFormFragmentArgs(__templateType,
                    __shouldNavigateToWaterWhenEditing, __waterStation)
        }

        @JvmStatic
        public
                /**
                 * Reads the same keys as fromBundle with the same defaults, but a stored null for
                 * the boolean throws instead of falling back.
                 */
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PersonalAlarmsForecastCriteriaFormFragmentArgs {
            val __templateType : kotlin.String?
            if (savedStateHandle.contains("templateType")) {
                __templateType = savedStateHandle.get<kotlin.String>("templateType")
            } else {
                throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
            }
            val __shouldNavigateToWaterWhenEditing : kotlin.Boolean
            if (savedStateHandle.contains("shouldNavigateToWaterWhenEditing")) {
                // Example: a handle holding shouldNavigateToWaterWhenEditing = null has the key,
                // so the Elvis branch throws. Without the key, the value is false.
                __shouldNavigateToWaterWhenEditing =
                        savedStateHandle.get<kotlin.Boolean>("shouldNavigateToWaterWhenEditing")
                                ?: throw IllegalArgumentException("Argument \"shouldNavigateToWaterWhenEditing\" of type boolean does not support null values")
            } else {
                __shouldNavigateToWaterWhenEditing = false
            }
            val __waterStation : WaterMeasurementsResponse?
            if (savedStateHandle.contains("waterStation")) {
                if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)
                        || Serializable::class.java.isAssignableFrom(
                                WaterMeasurementsResponse::class.java
                        )) {
                    // A stored null is accepted here, unlike the boolean above.
                    __waterStation = savedStateHandle.get<WaterMeasurementsResponse>("waterStation")
                } else {
                    throw
                            UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __waterStation = null
            }
            return PersonalAlarmsForecastCriteriaFormFragmentArgs(__templateType,
                    __shouldNavigateToWaterWhenEditing, __waterStation)
        }
    }
}
