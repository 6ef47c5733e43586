/*
 * Broadcast receiver that turns a push broadcast into an alert. onReceive reads the raw string
 * under bundle_push_message_data, plus an alarm and a short link, then parses and validates it;
 * invalid data is logged as an error. handlePushMessage applies its gates in order: the display
 * switch, a badge-reset category, a widget refresh for two alarm types, the app's push permission,
 * and saving the personal alarm id. Finally it either sends an ordered SHOW_ALERT broadcast to a
 * running activity or posts a notification.
 */
package com.yc.weatheralarm.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yc.weatheralarm.Constants;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.PushMessage;
import com.yc.weatheralarm.model.PushMessageKt;
import com.yc.weatheralarm.receivers.NotificationHelper;
import com.yc.weatheralarm.widgets.WidgetHelper;

import app.ui.PreferenceHelper;

import timber.log.Timber;

public class PushMessageReceiver extends BroadcastReceiver {

    private void handleBadgeReset(Context context) {
        Timber.d("handleBadgeReset()");
        NotificationHelper.clearAllNotifications(context);
    }

    private void handlePushMessage(Context context, PushMessage pushMessage, IAlarm alarm, String alarmShortlink) {
        // Global switch: when set, nothing below runs, not even badge resets or widget updates.
        if (Constants.DISABLE_PUSH_DISPLAY)
            return;

        if (isBadgeReset(pushMessage)) {
            handleBadgeReset(context);
            return;
        }

        // Widgets refresh before the push-allowed check, so they update even when alerts are
        // silenced.
        if(pushMessage.isSRFAlarmType() || pushMessage.isFloodAlarmType()){
            WidgetHelper.updateWidgetsFromPushByPoiId(context, pushMessage.getPoiId());
        }

        if (!WeatherAlarmApplication.Companion.getInstance().isPushAllowed()) return; // Silence push

        // Only reached after the permission check, so silenced pushes never update
        // last_personal_alarm_push_id.
        if (pushMessage.isPersonalAlarmType()) {
            PreferenceHelper.saveValue(pushMessage.getAlarmID(), context, "last_personal_alarm_push_id");
        }

        if (WeatherAlarmApplication.Companion.getActivityCounter() != 0) {
            // An activity is running: let it show the alert via an ordered broadcast
            Intent alertDialogIntent = new Intent("com.yc.weatheralarm.alert.SHOW_ALERT");
            alertDialogIntent.putExtra("alarm", alarm);
            alertDialogIntent.putExtra("shortLink", alarmShortlink);
            alertDialogIntent.putExtra("bundle_push_message", pushMessage);
            context.sendOrderedBroadcast(alertDialogIntent, null);
        } else {
            // Build and show notification
            NotificationHelper.createAlertNotification(context, pushMessage, alarmShortlink);
        }
    }

    private boolean isBadgeReset(PushMessage push) {
        // The category match ignores case, so BadgeReset and BADGERESET both count; a missing aps
        // push or category yields false.
        return push.getApsPush() != null && push.getApsPush().getCategory() != null && TextUtils.equals(push.getApsPush().getCategory().toLowerCase(), "badgereset");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null)
            return;
        String pushData = intent.getStringExtra("bundle_push_message_data");
        IAlarm alarm = intent.getParcelableExtra("alarm");
        String alarmShortlink = intent.getStringExtra("shortLink");

        PushMessage pushMessage = PushMessage.parse(pushData);
        if (PushMessageKt.isValid(pushMessage)) {
            handlePushMessage(context, pushMessage, alarm, alarmShortlink);
        } else {
            Timber.e(new RuntimeException("Push message Bundle not valid"), "Push message not valid: %s", pushData);
        }
    }
}
