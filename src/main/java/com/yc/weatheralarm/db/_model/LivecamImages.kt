/*
 * Groups the six size variants of one livecam image as Gson reads them from JSON, and picks URLs
 * from them. Callers always get a non-null string, because a missing variant or missing url yields
 * an empty string. The full-view choice depends on the "livecam_full_size_enabled" preference,
 * read through PreferenceHelper with false as the default. ImageSizeProvider reports the
 * ImageSizes value that matches each of these choices.
 */
package com.yc.weatheralarm.db._model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.PreferenceHelper
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
@Suppress("unused")
class LivecamImages() : Parcelable, Serializable {

  @SerializedName("xsmall")
  var xsmall: LivecamImageData? = null
  @SerializedName("small")
  var small: LivecamImageData? = null
  @SerializedName("medium")
  var medium: LivecamImageData? = null
  @SerializedName("large")
  var large: LivecamImageData? = null
  @SerializedName("xlarge")
  var xlarge: LivecamImageData? = null
  @SerializedName("full")
  var full: LivecamImageData? = null

  fun getFullUrl(context: Context): String {
    // With the preference on, the full variant is used, otherwise xlarge, so xlarge is the
    // default.
    return if (PreferenceHelper.getBoolean(context, "livecam_full_size_enabled", false)) {
      full?.url ?: ""
    } else {
      xlarge?.url ?: ""
    }
  }

  val thumbnailUrl: String get() {
    return xsmall?.url ?: ""
  }

  val previewUrl: String get() {
    return medium?.url ?: ""
  }

  /**
   * Unlike getFullUrl, this returns the full variant regardless of the preference.
   */
  fun getFullSizeImageUrl(): String {
    return full?.url ?: ""
  }

  object ImageSizeProvider {
    fun getThumbnailSize(): ImageSizes {
      return ImageSizes.XSMALL
    }

    fun getPreviewSize(): ImageSizes {
      return ImageSizes.MEDIUM
    }

    fun getFullSize(context: Context): ImageSizes {
      return if (PreferenceHelper.getBoolean(context, "livecam_full_size_enabled", false)) {
        ImageSizes.FULL
      } else {
        ImageSizes.XLARGE
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  // Only a marker is written; the images themselves are not parcelled
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  class Creator : Parcelable.Creator<LivecamImages> {
    override fun createFromParcel(parcel: Parcel): LivecamImages {
      // Reads the marker back. The returned object has all six variants null, so every URL getter
      // on it yields an empty string.
      parcel.readInt()
      return LivecamImages()
    }

    override fun newArray(size: Int): Array<LivecamImages?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LivecamImages> = Creator()
  }
}
