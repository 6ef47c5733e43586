/*
 * Models one residence that Gson reads by its serialized field names and that is passed between
 * Android components as a Parcelable. The canton is stored raw in _canton: getCanton() blanks the
 * SO value for sponsor lookups, while the claim URL and isSOCanton read the raw value. Equality,
 * hashing and parcelling cover all thirteen constructor fields, and writeToParcel and CREATOR must
 * handle them in the same order. The address rewrite and the UpdatedResidency conversion build new
 * objects rather than changing this one.
 */
package com.yc.weatheralarm.model.residency

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.AddressHolder
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.isValidZip
import com.yc.weatheralarm.sponsor.SponsorHolder
import com.yc.weatheralarm.sponsor.model.ISponsor
import com.yc.weatheralarm.sponsor.model.KGSponsor
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName

@Keep
data class Residency(
    @field:SerializedName("id")
    var residencyId: Int? = null,
    var main: Boolean = false,
    val name: String = "",
    var attributes: ResidencyAttributes? = ResidencyAttributes.buildDefault(),
    val city: String? = null,
    @field:SerializedName("zip_value")
    val zipCode: Int = -1,
    val street: String? = null,
    @field:SerializedName("construction_year")
    var constructionYear: String? = null,
    @field:SerializedName("insurance_number")
    var insuranceNumber: String? = null,
    @field:SerializedName("image_url")
    val picture: String? = null,
    @field:SerializedName("lat")
    val lat: Double? = null,
    @field:SerializedName("long")
    val long: Double? = null,

    // use getCanton(), which hides the "SO" canton
    @field:SerializedName("canton")
    val _canton: String = ""

) : ParsedResult(), Parcelable, AddressHolder {

    /**
     * Declared in the body, not the constructor, so it is left out of equals, hashCode, toString,
     * the parcel and copy(). A copied or unparcelled residency starts with null here.
     */
    private var residencySponsor: KGSponsor? = null

    private fun getKGSponsor(): KGSponsor = SponsorHolder.sponsors.getSponsor(getCanton())

    /**
     * For example, "SO" becomes "" and "ZH" stays "ZH".
     */
    fun getCanton() = if (_canton == "SO") "" else _canton

    override val cityLocation: String get() {
        return city ?: ""
    }

    override val streetAddress: String get() {
        return street ?: ""
    }

    override val postalCode get() = zipCode

    // Prefers the Topax claim URL of the canton, falls back to the remote config URL.
    fun getInsuranceClaimUrl(address: String? = null): String {
        // Uses the raw _canton, so an SO residency is still looked up here.
        val topaxId = KGSponsor.getTopaxKantonId(this._canton)
        val topaxIdExists = !topaxId.isNullOrEmpty()
        val topaxUrl =
            if (topaxIdExists) KGSponsor.createTopaxKantonUrl(topaxId!!, address) else ""
        // The remote config is used when there is no Topax id or the built URL is empty. For
        // example, canton BE reads the key canton_BE_insurance_url.
        return if (topaxUrl.isNullOrEmpty()) {
            RemoteConfig.getString("canton_${this._canton}_insurance_url")
        } else topaxUrl
    }

    fun getResidencyInsuranceClaimUrl() = getInsuranceClaimUrl(getFullAddress())
    /**
     * String templates render a null street or city as the text null and an unset zip as -1.
     */
    fun getFullAddress() = "$street $zipCode $city"

    /**
     * Returns the stored residencySponsor when one is set. Otherwise it asks SponsorHolder for the
     * sponsor of getCanton().
     */
    fun getResidencySponsorValue(): ISponsor {
        val resSponsor = residencySponsor

        return if (resSponsor != null) {
            if (getCanton() == "SO") {
                getKGSponsor()
            } else {
                resSponsor
            }
        } else {
            getKGSponsor()
        }
    }

    fun hasAttributes(): Boolean {
        // Null attributes count as having none.
        return attributes?.let { attr ->
            !attr.areAllAttributesEmpty()
        } ?: false
    }

    fun isOwner(): Boolean =
        attributes?.let {
            // Elvis binds tighter than ||, so each flag counts only when it is exactly true and a
            // null flag counts as false.
            it.houseOwner?.equals(true) ?: false ||
                it.flatOwner?.equals(true) ?: false
        } ?: false

    fun isSOCanton(): Boolean {
        return this._canton == "SO"
    }

    /**
     * Kotlin's Boolean.and is not short-circuit, so all three checks are evaluated even after one
     * fails.
     */
    override fun isValid(): Boolean {
        return super.isValid()
            .and(zipCode.isValidZip())
            .and(name.isNotEmpty())
    }

    /**
     * Mixes the same fields that equals compares, multiplying by 31 per field, and a null field
     * adds 0. A new constructor field must be added here and in equals so that equal residencies
     * keep equal hashes.
     */
    override fun hashCode(): Int {
        var result = residencyId?.hashCode() ?: 0
        result = 31 * result + main.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + zipCode
        result = 31 * result + (street?.hashCode() ?: 0)
        result = 31 * result + (constructionYear?.hashCode() ?: 0)
        result = 31 * result + (insuranceNumber?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (long?.hashCode() ?: 0)
        result = 31 * result + _canton.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Residency) return false

        if (residencyId != other.residencyId) return false
        if (main != other.main) return false
        if (name != other.name) return false
        if (attributes != other.attributes) return false
        if (city != other.city) return false
        if (zipCode != other.zipCode) return false
        if (street != other.street) return false
        if (constructionYear != other.constructionYear) return false
        if (insuranceNumber != other.insuranceNumber) return false
        if (picture != other.picture) return false
        if (lat != other.lat) return false
        if (long != other.long) return false
        if (_canton != other._canton) return false

        return true
    }

    /**
     * lat, long and _canton are not passed on, so the UpdatedResidency gets whatever defaults it
     * has for them.
     */
    fun toUpdatedResidency() =
        UpdatedResidency(
            residencyId = residencyId,
            main = main,
            name = name,
            attributes = attributes,
            city = city,
            zipCode = zipCode,
            street = street,
            constructionYear = constructionYear,
            insuranceNumber = insuranceNumber,
            picture = picture
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int or Double is written as a flag, 0 for null or 1 for present, and the
        // value follows only when the flag is 1.
        residencyId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeInt(if (main) 1 else 0)
        // name and _canton are non-null, which is what lets CREATOR read them back with !!.
        parcel.writeString(name)
        attributes.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The nested attributes write their own fields inline, so
                // ResidencyAttributes.CREATOR must consume exactly what this call writes.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(city)
        parcel.writeInt(zipCode)
        parcel.writeString(street)
        parcel.writeString(constructionYear)
        parcel.writeString(insuranceNumber)
        parcel.writeString(picture)
        lat.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        long.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
        parcel.writeString(_canton)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Residency(residencyId=$residencyId, main=$main, name=$name, attributes=$attributes, city=$city, zipCode=$zipCode, street=$street, constructionYear=$constructionYear, insuranceNumber=$insuranceNumber, picture=$picture, lat=$lat, long=$long, _canton=$_canton)"
    }

    companion object {

        /**
         * Only main, name and attributes are set. The other fields keep their defaults, such as
         * zipCode -1 and an empty canton.
         */
        fun buildEmptyMainResidency(context: Context = InjectorUtils.getAppContext()): Residency {
            val atHome = context.getString(R.string.Profile_Label_AtHome)
            val attributes = ResidencyAttributes.buildDefault()
            return Residency(
                main = true,
                name = atHome,
                attributes = attributes
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Residency> {
            // Kotlin evaluates the named arguments in the order they are written. That order must
            // therefore match writeToParcel field by field, or every later value is read from the
            // wrong position.
            override fun createFromParcel(parcel: Parcel) =
                Residency(
                    residencyId = parcel.readInt().let {
                        // When the flag is 0 no value is read. When the flag is 1 the next int is
                        // the id.
                        if (it == 0) null else parcel.readInt()
                    },
                    main = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    attributes = parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            ResidencyAttributes.CREATOR.createFromParcel(parcel)
                        }
                    },
                    city = parcel.readString(),
                    zipCode = parcel.readInt(),
                    street = parcel.readString(),
                    constructionYear = parcel.readString(),
                    insuranceNumber = parcel.readString(),
                    picture = parcel.readString(),
                    lat = parcel.readInt().let {
                        if (it == 0) null else parcel.readDouble()
                    },
                    long = parcel.readInt().let {
                        if (it == 0) null else parcel.readDouble()
                    },
                    _canton = parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<Residency>(size)
        }
    }
}

/**
 * Returns a copy and leaves the receiver unchanged. The copy keeps lat, long and the canton, but
 * residencySponsor goes back to null.
 */
fun Residency.rewriteAddressFieldsFromAddressHolder(
    addressHolder: AddressHolder
): Residency {
    return this.copy(
        city = addressHolder.cityLocation,
        zipCode = addressHolder.postalCode,
        street = addressHolder.streetAddress
    )
}
