/*
 * Holds the arguments for the personal alarm type selection screen and converts them to and from a
 * Bundle or SavedStateHandle under the keys templateType and waterStation. The to and from methods
 * must agree on keys and value forms, so a change on one side must be mirrored on the other.
 * templateType must be present as a key, though its value may be null. waterStation is optional
 * and defaults to null.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import java.io.Serializable

data class PersonalAlarmTypeSelectionFragmentArgs(
  val templateType: String?,
  val waterStation: WaterMeasurementsResponse? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("templateType", this.templateType)
    // The stored form of waterStation follows the interface its class implements, checking
    // Parcelable first; if it implements neither, the key is left out and fromBundle later reads
    // it as null.
    if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.putParcelable("waterStation", this.waterStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.putSerializable("waterStation", this.waterStation as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("templateType", this.templateType)
    if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.set("waterStation", this.waterStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.set("waterStation", this.waterStation as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonalAlarmTypeSelectionFragmentArgs {
      // Sets the class loader so a parcelled waterStation can be rebuilt with this app's classes.
      bundle.classLoader = PersonalAlarmTypeSelectionFragmentArgs::class.java.classLoader
      val __templateType : String?
      if (bundle.containsKey("templateType")) {
        __templateType = bundle.getString("templateType")
      } else {
        throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
      }
      val __waterStation : WaterMeasurementsResponse?
      if (bundle.containsKey("waterStation")) {
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          // The stored value is cast back, so a non-null value of another type under this key
          // throws ClassCastException.
          __waterStation = bundle.get("waterStation") as WaterMeasurementsResponse?
        } else {
          throw UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __waterStation = null
      }
      return PersonalAlarmTypeSelectionFragmentArgs(__templateType, __waterStation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PersonalAlarmTypeSelectionFragmentArgs {
      // Applies the same key rules as fromBundle: a missing templateType throws
      // IllegalArgumentException, and a missing waterStation becomes null.
      val __templateType : String?
      if (savedStateHandle.contains("templateType")) {
        __templateType = savedStateHandle.get("templateType")
      } else {
        throw IllegalArgumentException("Required argument \"templateType\" is missing and does not have an android:defaultValue")
      }
      val __waterStation : WaterMeasurementsResponse?
      if (savedStateHandle.contains("waterStation")) {
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          __waterStation = savedStateHandle.get("waterStation")
        } else {
          throw UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __waterStation = null
      }
      return PersonalAlarmTypeSelectionFragmentArgs(__templateType, __waterStation)
    }
  }
}
