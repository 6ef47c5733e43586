/*
 * Holds a user account parsed by Gson, with JSON keys mapped through SerializedName, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR must handle fields in the
 * same order. Nullable Int, Boolean and enum fields are preceded by a 0/1 presence flag. The
 * password fields are declared in the class body, so they are left out of the parcel, equals, copy
 * and isEmpty. The derived properties decide which email to show and how far the user has got in
 * registration.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.yc.weatheralarm.model.serviceobjects.RegistrationState
import java.util.Date
import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("last_name") var lastName: String? = null,
    @SerializedName("residency_last_update") var residency_last_update: Date? = null,
    @SerializedName("has_swiss_residency") var has_swiss_residency: SwissResidencyType = SwissResidencyType.UNKNOWN,
    @SerializedName("first_name") var firstName: String? = null,
    @SerializedName("language") var language: String? = null,
    @SerializedName("new_user") var newUser: Boolean? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("unconfirmed_email") var unconfirmedEmail: String? = null,
    @SerializedName("registration_state") var registrationState: RegistrationState? = null,
    @SerializedName("image_url") val picture: String? = null,
    @SerializedName("auth_provider") val authProvider: AuthProvider? = null

) : ParsedResult(), Parcelable {

    companion object {
        /**
         * Reference value for isEmpty. Data class equality compares every constructor property
         * against these defaults.
         */
        val emptyUser = User()

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // Reads fields in exactly the order writeToParcel writes them. A presence flag of 0
            // yields null; otherwise the value follows, so flag 1 then 42 gives id 42.
            override fun createFromParcel(parcel: Parcel): User {
                return User(
                    id = parcel.run { if (readInt() == 0) null else readInt() },
                    email = parcel.readString(),
                    lastName = parcel.readString(),
                    residency_last_update = parcel.readSerializable() as Date?,
                    has_swiss_residency = SwissResidencyType.valueOf(parcel.readString()!!),
                    firstName = parcel.readString(),
                    language = parcel.readString(),
                    newUser = parcel.run { if (readInt() == 0) null else readInt() != 0 },
                    title = parcel.readString(),
                    unconfirmedEmail = parcel.readString(),
                    registrationState = parcel.run { if (readInt() == 0) null else RegistrationState.valueOf(readString()!!) },
                    picture = parcel.readString(),
                    authProvider = parcel.run { if (readInt() == 0) null else AuthProvider.valueOf(readString()!!) }
                )
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * password is not a constructor parameter, so it can only be set after the User is built.
         */
        fun buildUser(email: String, password: String): User {
            return User(email = email).also { newUser ->
                newUser.password = password
            }
        }
    }

    enum class SwissResidencyType {
        @SerializedName("yes")
        YES,

        @SerializedName("no")
        NO,

        @SerializedName("unknown")
        UNKNOWN
    }

    /**
     * copy() carries over only constructor properties, so password and passwordConfirmed are null
     * on the returned User.
     */
    fun deepCopy(): User {
        return copy()
    }

    var password: String? = null

    /**
     * Marks the JVM field transient, and Gson skips transient fields by default, so this key is
     * neither written nor read despite the annotation.
     */
    @SerializedName("password_confirmation")
    @Transient
    var passwordConfirmed: String? = null

    /**
     * Registered users, and anyone with no unconfirmed address, get email. Otherwise the pending
     * unconfirmedEmail is returned.
     */
    val userEmail: String?
        get() = if (isRegistered || TextUtils.isEmpty(unconfirmedEmail)) email else unconfirmedEmail

    fun hasSwissResidency() = has_swiss_residency

    /**
     * Elvis binds tighter than ==, so a non-null unconfirmedEmail decides alone, and a blank one
     * gives false. registrationState is consulted only when unconfirmedEmail is null, and a null
     * state gives false.
     */
    val isEmailConfirmationPending: Boolean
        get() = unconfirmedEmail?.isNotBlank() ?: registrationState?.isInRegistrationState() == true

    val isEmpty: Boolean
        get() = this == emptyUser

    val isGoogleLogin: Boolean
        get() = authProvider?.isGoogle() ?: false

    val isInRegistration: Boolean
        get() = registrationState == RegistrationState.IN_REGISTRATION

    /**
     * Users who are still in registration or have an email change pending also count as
     * registered.
     */
    val isRegistered: Boolean
        get() = registrationState == RegistrationState.REGISTERED ||
                registrationState == RegistrationState.IN_REGISTRATION ||
                registrationState == RegistrationState.EMAIL_CHANGE_PENDING

    /**
     * email gets a blank check while the names get an empty check, so a whitespace-only name
     * counts as data.
     */
    val isUserWithoutData: Boolean
        get() = email.isNullOrBlank() && firstName.isNullOrEmpty() && lastName.isNullOrEmpty()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copies the mutable properties into locals so the null checks below can smart-cast them.
        val id = id
        val newUser = newUser
        val registrationState = registrationState
        with(dest) {
            // Writes flag 0 for null; flag 1 is followed by the value.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(email)
            writeString(lastName)
            writeSerializable(residency_last_update)
            writeString(has_swiss_residency.name)
            writeString(firstName)
            writeString(language)
            if (newUser == null) writeInt(0) else {
                writeInt(1)
                // The Boolean is stored as 1 or 0 after its presence flag.
                writeInt(if (newUser) 1 else 0)
            }
            writeString(title)
            writeString(unconfirmedEmail)
            if (registrationState == null) writeInt(0) else {
                writeInt(1)
                // Enums are written by name and restored with valueOf.
                writeString(registrationState.name)
            }
            writeString(picture)
            if (authProvider == null) writeInt(0) else {
                writeInt(1)
                writeString(authProvider.name)
            }
        }
    }
}
