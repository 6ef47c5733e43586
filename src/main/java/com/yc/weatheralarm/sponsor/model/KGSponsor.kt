/*
 * A sponsor entry for one canton. Gson fills its uid, name, url and image fields, and
 * normaliseData() turns the name and URL keys into string resources and finds a drawable named
 * after the canton. Keys that are blank or fail to resolve fall back to fixed default name and URL
 * resources, which the default sponsor also uses. It is Parcelable, with fields written and read
 * in one order, and its companion builds claim URLs from remote config.
 */
package com.yc.weatheralarm.sponsor.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName
import timber.log.Timber
import java.util.Locale

data class KGSponsor(
    @SerializedName("uid")
    var canton: String = "",

    @SerializedName("name")
    override var name: String = "",

    @DrawableRes
    override var imageRes: Int = 0,

    @SerializedName("url")
    override var url: String = "",

    @SerializedName("image")
    override var image: String? = null
) : ISponsor, Parcelable {

    // Resource names cannot contain dots, so keys are stored with underscores
    fun normaliseData() {
        // Example: an image key of "kgv.logo" becomes "kgv_logo".
        image = image?.replace(".", "_")
        if (url.isNotBlank()) {
            url = url.replace(".", "_")
        }
        // Runs even when url is blank, in which case the fallback URL string is returned.
        url = getKantonURL(url)

        if (name.isNotBlank()) {
            name = name.replace(".", "_")
        }
        name = getKantonName(name)

        // The drawable is found from the canton, lowercased, not from image; image keeps only its
        // underscored form.
        imageRes = getImageRes(canton)
    }

    /**
     * True for an all-default instance or one equal to the default sponsor; data-class equality
     * compares all five constructor properties, imageRes included.
     */
    fun isEmpty(): Boolean {
        return this == KGSponsor() || this == defaultSponsor
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel; image is the only field that may be written as
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(canton)
        parcel.writeString(name)
        parcel.writeInt(imageRes)
        parcel.writeString(url)
        parcel.writeString(image)
    }

    companion object {
        @DrawableRes private val fallbackImageResId = R.drawable.kgv
        @StringRes private val fallbackNameResId = R.string.Partner_Kgv_Title
        @StringRes private val fallbackUrlResId = R.string.Partner_KGV_URL

        /**
         * Built when the companion initialises, so an app context must exist by then; canton and
         * image stay empty.
         */
        private val defaultSponsor = KGSponsor(
            name = InjectorUtils.getAppContext().getString(fallbackNameResId),
            url = InjectorUtils.getAppContext().getString(fallbackUrlResId),
            imageRes = fallbackImageResId
        )

        val default
            get() = defaultSponsor

        @JvmField
        @Suppress("unused") val CREATOR: Parcelable.Creator<KGSponsor> =
            object : Parcelable.Creator<KGSponsor> {
                override fun createFromParcel(parcel: Parcel): KGSponsor {
                    // Reads in write order; the !! calls throw if canton, name or url comes back
                    // null.
                    return KGSponsor(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<KGSponsor?> {
                    return arrayOfNulls(size)
                }
            }

        private fun getKantonName(name: String?): String {
            val context = InjectorUtils.getAppContext()
            if (!name.isNullOrBlank()) {
                // An unknown key makes getIdentifier return 0, and getString(0) throws
                // Resources.NotFoundException, which the catch turns into the fallback name.
                try {
                    return context.getString(
                        context.resources.getIdentifier(
                            name, "string", InjectorUtils.getPackageNameFixed()))
                } catch (e: Exception) {
                    Timber.e(e, "Resource not found for key $name")
                }
            }

            return context.getString(fallbackNameResId)
        }

        private fun getKantonURL(name: String?): String {
            val context = InjectorUtils.getAppContext()
            // Same lookup as getKantonName, with the URL resource as fallback.
            if (!name.isNullOrBlank()) {
                try {
                    return context.getString(
                        context.resources.getIdentifier(
                            name, "string", InjectorUtils.getPackageNameFixed()))
                } catch (e: Exception) {
                    Timber.e(e, "Resource not found for key $name")
                }
            }

            return context.getString(fallbackUrlResId)
        }

        @DrawableRes
        private fun getImageRes(imageName: String?): Int {
            // An unknown name makes getIdentifier return 0, which is returned as is; the fallback
            // applies only to a blank name or an exception.
            if (!imageName.isNullOrBlank()) {
                try {
                    return InjectorUtils
                        .getAppContext()
                        .resources
                        .getIdentifier(
                            imageName.lowercase(Locale.getDefault()),
                            "drawable",
                            InjectorUtils.getPackageNameFixed())
                } catch (e: Exception) {
                    Timber.e(e, "Resource not found for key $imageName")
                }
            }

            return fallbackImageResId
        }

        /**
         * With a null address, the address parameter is omitted.
         */
        fun createTopaxKantonUrl(kantonId: String, address: String?): String {
            // Example: kantonId "be" with a null address gives the remote base URL with
            // insurance=be appended; appendQueryParameter encodes each value.
            val builder = Uri.parse(RemoteConfig.getTopaxUrl())
                .buildUpon()
                .appendQueryParameter("insurance", kantonId)
            if (address != null) {
                builder.appendQueryParameter("address", address)
            }
            return builder
                .build()
                .toString()
        }

        /**
         * For canton "be" this reads the remote config key canton_be_topax_id.
         */
        fun getTopaxKantonId(canton: String): String? {
            return RemoteConfig.getString("canton_${canton}_topax_id")
        }
    }
}
