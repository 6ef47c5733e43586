/*
 * Holds a status code and an optional result object. The no-argument constructor leaves the code
 * at 0, which matches none of the constants, and the result null.
 */
package com.yc.weatheralarm.model;

public class Response {

    public static final int INTERNET_NOT_AVAILABLE = 1;
    public static final int ERROR = 2;
    public static final int ALREADY_SUBSCRIBED = 3;

    public static final String CODE_ALREADY_SUBSCRIBED = "already_subscribed";

    public Response() {
    }

    public Response(int statusCode) {
        this.statusCode = statusCode;
    }

    public Response(int statusCode, Object result) {
        this.statusCode = statusCode;
        this.result = result;
    }

    public int statusCode;
    public Object result;

}
