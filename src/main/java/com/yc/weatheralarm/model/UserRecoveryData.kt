/*
 * Carries what is needed to restore a user session: the device authorisation request, positive
 * favourite ids and auth headers, named for Gson under snake_case keys. createRecoveryData
 * assembles an instance from injected stores, and Parcelable lets it be passed between Android
 * components. writeToParcel and CREATOR must agree on field order: device, then a count-prefixed
 * id list, then headers.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.helpers.LoginHelper
import com.yc.weatheralarm.model.serviceobjects.AuthoriseRequest
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName

data class UserRecoveryData(
    @SerializedName("device")
    val device: AuthoriseRequest,
    @SerializedName("favourite_ids")
    val favouriteIds: List<Int> = listOf(),
    @SerializedName("auth_headers")
    val headers: AuthHeaders
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here is the contract CREATOR reads back. For ids [3, 7] the middle section is 2,
     * 3, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            device.writeToParcel(parcel, flags)
            writeInt(favouriteIds.size)
            favouriteIds.forEach {
                writeInt(it)
            }
            headers.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRecoveryData> =
            object : Parcelable.Creator<UserRecoveryData> {
                override fun createFromParcel(parcel: Parcel): UserRecoveryData {
                    return with(parcel) {
                        // Arguments are evaluated top to bottom, which matches the write order:
                        // device, then the count and ids, then headers.
                        UserRecoveryData(
                            AuthoriseRequest.CREATOR.createFromParcel(this),
                            mutableListOf<Int>().apply {
                                // The first readInt is the count, so repeat runs that many times
                                // and each pass reads one id.
                                repeat(
                                    readInt()
                                ) { add(readInt()) }
                            },
                            AuthHeaders.CREATOR.createFromParcel(this)
                        )
                    }
                }

                override fun newArray(size: Int): Array<UserRecoveryData?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Pulls live values from InjectorUtils and LoginHelper, so it reflects the current session
         * at call time.
         */
        fun createRecoveryData(): UserRecoveryData {
            val keyValueDataSource = InjectorUtils.getKeyValueDataSource()
            val uuid: String? =
                keyValueDataSource.getValue("uuid_value", "") as String?
            val device = LoginHelper.buildAuthoriseRequest()
            val userRepository = InjectorUtils.getUserRepository()
            // Only ids greater than zero are kept, so zero or negative entries never reach the
            // recovery data.
            val favouriteIds =
                userRepository.getFavoritesFavoriteIds().filter { it > 0 }

            // A missing device id falls back to 0, and a missing api key or uuid falls back to an
            // empty string, so AuthHeaders never gets nulls.
            val headers =
                AuthHeaders(LoginHelper.deviceId ?: 0, InjectorUtils.getSession().apiKey ?: "", uuid
                    ?: "")
            return UserRecoveryData(device, favouriteIds, headers)
        }
    }
}
