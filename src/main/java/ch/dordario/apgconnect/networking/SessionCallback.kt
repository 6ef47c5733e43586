/*
 * Retrofit calls onResponse for every HTTP answer, error codes included, so a 404 or 500 is logged
 * as answered. onFailure covers only calls that did not complete, such as network errors.
 */
package ch.dordario.apgconnect.networking

import api.ServerResponse
import app.util.AppLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of the periodic session call; the session call only keeps the session alive, so the answer is logged.
 */
class SessionCallback : Callback<ServerResponse> {
    override fun onResponse(call: Call<ServerResponse>, response: Response<ServerResponse>) {
        AppLog.info(AppLog.LogCategory.NETWORKING, "SESSION call answered ${response.code()}")
    }

    override fun onFailure(call: Call<ServerResponse>, t: Throwable) {
        AppLog.error(AppLog.LogCategory.NETWORKING, "SESSION call failed", t)
    }
}
