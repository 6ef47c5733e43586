package com.yc.weatheralarm.model.serviceobjects;

import java.io.Serializable;

import serialization.JsonFieldName;

public enum RegistrationState implements Serializable {
    @JsonFieldName("not_registered")
    NOT_REGISTERED,
    @JsonFieldName("registered")
    REGISTERED,
    @JsonFieldName("in_registration")
    IN_REGISTRATION,
    @JsonFieldName("email_change_pending")
    EMAIL_CHANGE_PENDING,
    /**
     * Maps an empty JSON value to UNKNOWN.
     */
    @JsonFieldName("")
    UNKNOWN;

    /**
     * Each check matches exactly one state; UNKNOWN and NOT_REGISTERED satisfy none of them.
     */
    public boolean isEmailChangePendingState() {
        return this == EMAIL_CHANGE_PENDING;
    }

    public boolean isEmailConfirmedState() {
        return this == REGISTERED;
    }

    public boolean isInRegistrationState() {
        return this == IN_REGISTRATION;
    }
}
