package com.yc.weatheralarm.util;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.api.ApiClient;
import com.yc.weatheralarm.api.ApiInterface;

/**
 * Thin static access to the two ApiClient interfaces.
 */
@SuppressWarnings("WeakerAccess")
public class ApiInterfaceProvider {

    @NonNull
    public static ApiInterface getApiInterface() {
        return ApiClient.getApiInterface();
    }

    /**
     * The same as {@link #getApiInterface()}, but returns the {@link ApiInterface} instance
     * that uses the null converter.
     */
    @NonNull
    public static ApiInterface getApiInterfaceWithNullConverter() {
        return ApiClient.getApiInterfaceWithNullConverter();
    }

}
