/*
 * Eagerly created singleton that gives access to the app context and records dismissed info
 * alarms. The dismissed ids live in SharedPreferences as a single string joined by "&#&", so
 * removeInfoAlarm reads, splits, appends and rewrites it.
 */
package com.yc.weatheralarm.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ui.PreferenceHelper;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import com.yc.weatheralarm.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApplicationController {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static ApplicationController instance = new ApplicationController();

    private ApplicationController() {

    }

    public static ApplicationController getInstance() {
        return instance;
    }

    @Deprecated
    public Context getContext() {
        return InjectorUtils.getAppContext();
    }

    /**
     * Always returns true. Ids are appended without a duplicate check, so dismissing the same id
     * twice stores it twice. Example: stored "3&#&8" and alarmId 5 give "3&#&8&#&5". A null
     * alarmId is stored as "null" through String.valueOf(Object).
     */
    public boolean removeInfoAlarm(Context context, Integer alarmId) {
        List infoAlarmIds = new ArrayList();
        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(context);
        String id = sharedPreferences.getString("bundle_dismissed_info_alarm_ids", "");
        if (!TextUtils.isEmpty(id)) {
            String[] infoAlarmIdsArray = id.split("&#&");
            if (infoAlarmIdsArray != null && infoAlarmIdsArray.length != 0) {
                // Wrapped in an ArrayList because the list from Arrays.asList is fixed-size, and
                // the add below would throw on it.
                infoAlarmIds = new ArrayList(Arrays.asList(infoAlarmIdsArray));
            }
        }

        infoAlarmIds.add(String.valueOf(alarmId));
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.preference), 0);
        SharedPreferences.Editor edit = pref.edit();
        String infoAlarmsDismissedIds = !CollectionUtils.isEmpty(infoAlarmIds)
                ? TextUtils.join("&#&", infoAlarmIds) : null;
        edit.putString("bundle_dismissed_info_alarm_ids", infoAlarmsDismissedIds);
        // apply() commits in the background, so a read issued right after this call may still see
        // the old value.
        edit.apply();
        return true;
    }

}
