/*
 * Carries the optional water station argument for the water criteria form between navigation and
 * the fragment. toBundle and toSavedStateHandle write it under the "waterStation" key, and the two
 * factory methods read it back. Each direction stores the value as Parcelable if the model class
 * supports that, otherwise as Serializable.
 */
package com.yc.weatheralarm.fragments.personal_alarms

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle

import com.yc.weatheralarm.model.WaterMeasurementsResponse

import androidx.navigation.NavArgs

import java.io.Serializable

import kotlin.jvm.JvmStatic

/**
 * The default of null lets the form open without a preselected station.
 */
data class PersonalAlarmsWaterCriteriaFormFragmentArgs(
  val waterStation: WaterMeasurementsResponse? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not the instance, so the same branch is taken on every call;
    // Parcelable wins if the class implements both.
    if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.putParcelable("waterStation", this.waterStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.putSerializable("waterStation", this.waterStation as Serializable?)
    }
    return result
  }

  /**
   * Writes the same key and type choice as toBundle, so fromSavedStateHandle can read the result.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.set("waterStation", this.waterStation as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
      result.set("waterStation", this.waterStation as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PersonalAlarmsWaterCriteriaFormFragmentArgs {
      // Setting the class loader first lets the bundle unmarshal the app's own model class when
      // the value is read.
      bundle.classLoader =
          PersonalAlarmsWaterCriteriaFormFragmentArgs::class.java.classLoader
      val __waterStation : WaterMeasurementsResponse?
      if (bundle.containsKey("waterStation")) {
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          __waterStation = bundle.get("waterStation") as WaterMeasurementsResponse?
        } else {
          // Reached only when the model class is neither Parcelable nor Serializable.
          throw UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __waterStation = null
      }
      return PersonalAlarmsWaterCriteriaFormFragmentArgs(__waterStation)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PersonalAlarmsWaterCriteriaFormFragmentArgs {
      val __waterStation : WaterMeasurementsResponse?
      if (savedStateHandle.contains("waterStation")) {
        if (Parcelable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java) ||
            Serializable::class.java.isAssignableFrom(WaterMeasurementsResponse::class.java)) {
          __waterStation = savedStateHandle.get<Any?>("waterStation") as WaterMeasurementsResponse?
        } else {
          throw UnsupportedOperationException(WaterMeasurementsResponse::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __waterStation = null
      }
      return PersonalAlarmsWaterCriteriaFormFragmentArgs(__waterStation)
    }
  }
}
