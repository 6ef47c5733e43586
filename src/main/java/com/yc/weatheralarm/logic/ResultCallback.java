/*
 * Base Callback for ParsedResult requests that gives failures a shared handling. Subclasses supply
 * only onSuccess. onFail reacts to the integer status code and reaches the UI through the app
 * context.
 */
package com.yc.weatheralarm.logic;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.yc.weatheralarm.AppExecutors;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.ParsedResult;
import com.yc.weatheralarm.util.InjectorUtils;

import timber.log.Timber;


public abstract class ResultCallback implements Callback<ParsedResult> {

    public static void showToast() {
        makeToast();
    }

    @Override
    public void onFail(int statusCode) {
        // Code 1 sends a broadcast with action "no_internet_connection_dialog" and does nothing
        // else. Code 3 is ignored. Any other code shows an error toast and logs at debug level.
        switch (statusCode) {
            case 1:
                Context context = InjectorUtils.getAppContext();
                Intent intent = new Intent("no_internet_connection_dialog");
                context.sendBroadcast(intent);
                break;
            case 3:

                break;
            default:
                // The toast is posted to the main-thread executor, so onFail may be called from a
                // background thread.
                AppExecutors.getInstance().mainThread().execute(ResultCallback::showToast);
                Timber.d("Status code not recognized", new Object[0]);
                break;
        }
    }

    private static void makeToast() {
        Toast.makeText(InjectorUtils.getAppContext(), R.string.error_retrieving_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public abstract void onSuccess(ParsedResult result);
}
