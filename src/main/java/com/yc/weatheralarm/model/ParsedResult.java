/*
 * Holds the status and code of a server reply as read by Gson, with checks on their values.
 */
package com.yc.weatheralarm.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ParsedResult implements Serializable {

    private static final long serialVersionUID = 5777758066327052841L;

    @SerializedName("status")
    public String status;

    @SerializedName("code")
    public String code;

    /**
     * TextUtils.equals is null-safe, so only a status of exactly "error" fails; a missing status
     * counts as valid.
     */
    public boolean isValid() {
        return !TextUtils.equals(status, "error");
    }

    public boolean isValidationError() {
        return isCodeEquals("validation_error");
    }

    /**
     * Also true when both code and compare are null.
     */
    public boolean isCodeEquals(String compare) {
        return TextUtils.equals(code, compare);
    }

    @Override
    public String toString() {
        return "ParsedResult{" +
                "status='" + status + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
