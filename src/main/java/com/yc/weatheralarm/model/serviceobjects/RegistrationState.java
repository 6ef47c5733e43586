/*
 * Registration states that Gson reads from and writes as the JSON strings in the SerializedName
 * annotations. Three predicates each test for a single state.
 */
package com.yc.weatheralarm.model.serviceobjects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public enum RegistrationState implements Serializable {
    @SerializedName("not_registered")
    NOT_REGISTERED,
    @SerializedName("registered")
    REGISTERED,
    @SerializedName("in_registration")
    IN_REGISTRATION,
    @SerializedName("email_change_pending")
    EMAIL_CHANGE_PENDING,
    @SerializedName("")
    UNKNOWN;

    public boolean isEmailChangePendingState() {
        return this == EMAIL_CHANGE_PENDING;
    }

    /**
     * Only REGISTERED counts as confirmed, so EMAIL_CHANGE_PENDING returns false here.
     */
    public boolean isEmailConfirmedState() {
        return this == REGISTERED;
    }

    public boolean isInRegistrationState() {
        return this == IN_REGISTRATION;
    }
}
