/*
 * Generic result contract: an implementer receives either a typed result on success or an integer
 * status code on failure.
 */
package com.yc.weatheralarm.logic;

public interface Callback<T> {

    /**
     * Signals that the request went successful.
     */
    void onSuccess(T result);

    /**
     * Signals that some error occured while doing the request.
     *
     * @param statusCode This code gives information about the exact error.
     */
    void onFail(int statusCode);
}
