/*
 * Carries one livecam image variant, its URL and height, as Gson fills them from the JSON keys
 * "url" and "height". It is Parcelable and Serializable, but a parcel round trip keeps only an
 * instance with both fields null.
 */
package com.yc.weatheralarm.db._model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class LivecamImageData() : Parcelable, Serializable {
  @SerializedName("url")
  var url: String? = null
  @SerializedName("height")
  var height: Int? = null

  override fun describeContents(): Int {
    return 0
  }

  // Only a marker is written; the image data itself is not parcelled
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  class Creator : Parcelable.Creator<LivecamImageData> {
    override fun createFromParcel(parcel: Parcel): LivecamImageData {
      // Consumes the marker int so the read position stays aligned with what writeToParcel wrote.
      parcel.readInt()
      return LivecamImageData()
    }

    override fun newArray(size: Int): Array<LivecamImageData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LivecamImageData> = Creator()
  }
}
