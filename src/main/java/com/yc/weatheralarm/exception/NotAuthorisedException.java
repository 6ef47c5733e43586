/*
 * Retrofit HttpException subtype built from the failed response, so callers can catch it
 * separately.
 */
package com.yc.weatheralarm.exception;

import retrofit2.HttpException;
import retrofit2.Response;

public class NotAuthorisedException extends HttpException {

    public NotAuthorisedException(Response<?> response) {
        super(response);
    }
}
