/*
 * Builds and posts the app's alarm notifications from a PushMessage, and also handles channel
 * setup, the notification-enabled check and cancellation. createAlertNotification hands the
 * message to createNotification. That method wires a one-shot intent that opens AppStartActivity
 * with the message, styles the title and expanded text, picks a large icon through getLargeIcon
 * and, for some alarm types, adds Open and Share actions. The alarmID serves as both the
 * notification id and the PendingIntent request code, so a message with the same alarmID replaces
 * the earlier one. On API 26+ createNotificationChannel has to run before anything is posted.
 */
package com.yc.weatheralarm.receivers

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder

import com.yc.weatheralarm.activities.AppStartActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.shareHelper.ShareHelper
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.MeteoAlarmSubtype
import com.yc.weatheralarm.model.PushMessage
import com.yc.weatheralarm.util.InjectorUtils

import app.ui.AndroidVersion
import app.ui.PreferenceHelper
import app.ui.StringUtils

object NotificationHelper {
    /**
     * Every notification built here is posted on this channel id; on API 26+ Android does not show
     * a notification whose channel has not been registered.
     */
    private const val NOTIFICATION_CHANNEL_ID = "wa_notifications_channel"

    /**
     * Values of push.level for event alarms, matched in getEventIcon to choose the icon colour.
     */
    private const val EVENT_INFO = 0
    private const val EVENT_CONFIRMED = 1
    private const val EVENT_WARNING = 2
    private const val EVENT_CANCELLED = 4

    @SuppressLint("ResourceAsColor")
    private fun addActionButtonsToNotification(
        context: Context,
        builder: NotificationCompat.Builder,
        push: PushMessage,
        contentIntent: PendingIntent?,
        severity: String?
    ) {
        // The Open action reuses the notification's own content intent, so it carries the same
        // push message and request code.
        builder.addAction(
            0, context.getString(R.string.Alarm_Open_Title),
            contentIntent
        )

        // Personal alarms get only the Open action and no Share action.
        if(push.alarmType?.isPersonalAlarm() == true) return

        // With a severity, the share body is the Share_WeatherAlarm_Body template filled with
        // shareText and severity; otherwise shareText is shared unchanged.
        if((push.alarmType?.isSfMeteo() == true || push.alarmType?.isFlood() == true || push.alarmType?.isFire() == true)
            && severity != null){
            // Each alarm's share intent uses its alarmID as request code; FLAG_UPDATE_CURRENT
            // refreshes the extras when the same alarm is posted again.
            val shareIntent = PendingIntent.getActivity(context, push.alarmID,
                ShareHelper.getShareIntent(context.getString(R.string.Share_WeatherAlarm_Body, push.shareText, severity),
                    push.shareSubject), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            builder.addAction(
                0,
                context.getString(R.string.Alarm_Share_Title),
                shareIntent
            )
        }
        else {
            // Each alarm's share intent uses its alarmID as request code, so it keeps its own
            // share text.
            val shareIntent = PendingIntent.getActivity(
                context, push.alarmID,
                ShareHelper.getShareIntent(push.shareText, push.shareSubject),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            builder.addAction(
                0,
                context.getString(R.string.Alarm_Share_Title),
                shareIntent
            )
        }
    }

    @JvmStatic
    @SuppressLint("ObsoleteSdkInt")
    fun areNotificationsEnabled(context: Context): Boolean {
        // From API 26 the platform manager is asked directly; older versions go through
        // NotificationManagerCompat. Either way the result reflects the user's app-level
        // notification switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
            return mNotificationManager!!.areNotificationsEnabled()
        }

        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    @JvmStatic
    fun cancelNotification(context: Context?, notificationId: Int){
        // A null context is ignored instead of throwing.
        if (context == null) return

        val mNotificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager?.cancel(notificationId)
    }

    @JvmStatic
    fun clearAllNotifications(context: Context){
        // Removes every notification this app has posted, not only alarm notifications.
        val mNotificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?
        mNotificationManager?.cancelAll()
    }

    @JvmStatic
    @SuppressLint("InlinedApi")
    fun createAlertNotification(context: Context?, pushMsg: PushMessage?, severity: String?) {
        // Null input posts nothing and leaves the preference untouched.
        if (context == null || pushMsg == null) return

        val mNotificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The alarmID is the notification id, so posting a message whose alarmID is already on
        // screen replaces that notification instead of adding a second one.
        mNotificationManager.notify(pushMsg.alarmID, createNotification(context, pushMsg, severity))

        // Info alarms also record in preferences that an info alarm has been shown.
        if (pushMsg.isInfoAlarmType()) {
            PreferenceHelper.putBoolean(InjectorUtils.getAppContext(),
                "shared_alarms_info_active", true)
        }
    }

    @JvmStatic
    fun createIntentStack(context: Context?, pushMsg: PushMessage): TaskStackBuilder {
        // context must be non-null; the !! throws otherwise.
        val taskStackBuilder = TaskStackBuilder.create(context!!)

        val mStartActivityIntent = Intent(context, AppStartActivity::class.java)
        // The whole PushMessage travels as an extra, so it must be a type putExtra accepts, such
        // as Parcelable or Serializable.
        mStartActivityIntent.putExtra("bundle_push_message", pushMsg)

        taskStackBuilder.addNextIntent(mStartActivityIntent)

        return taskStackBuilder
    }

    @NonNull
    private fun createNotification(context: Context, push: PushMessage, severity: String?): Notification {
        // alarmID is the request code of the content intent, so intents of different alarms stay
        // distinct. FLAG_ONE_SHOT lets the intent be sent once, and because the Open action reuses
        // it, tapping either the body or Open uses it up.
        val notificationId = push.alarmID

        //setup the intent of the notification.
        val controlledContext = context
        // AppStartActivity receives the push message that triggered the notification
        val taskStackBuilder = createIntentStack(controlledContext, push)

        // build the notification and add the extract for alarmId
        val contentIntent = taskStackBuilder.getPendingIntent(
            notificationId, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // setAutoCancel removes the notification when its body is tapped.
        val builder = NotificationCompat.Builder(context,
            NOTIFICATION_CHANNEL_ID
        )
            .setContentIntent(contentIntent)
            .setSmallIcon(com.yc.weatheralarm.R.drawable.ic_logo_white)
            .setTicker(push.getTicker())
            .setWhen(System.currentTimeMillis())
            .setAutoCancel(true)

        // use the default sound, vibration and lights
        builder.setDefaults(Notification.DEFAULT_ALL)

        // setup the priority of the notification
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        //setup the notification color to use
        builder.setColor(context.getColor(R.color.primary_color))

        // If a notification with this id is still showing, an update replaces it silently instead
        // of sounding and vibrating again.
        builder.setOnlyAlertOnce(true)

        // bold title
        val title = SpannableString(push.getTitle())
        // The bold span covers the whole title, from 0 to its length.
        title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setContentTitle(title)

        // expanded text: subtitle in bold followed by the message text
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // The collapsed text joins subtitle and text with ": ", while the expanded text puts the
        // subtitle on its own line.
        if (StringUtils.isBlankOrNull(push.getSubtitle())) {
            builder.setContentText(push.getText())
            bigTextStyle.bigText(push.getText())
        }
        else {
            builder.setContentText(push.getSubtitle() + ": " + push.getText())

            val bigTextContent = SpannableString(push.getSubtitle() + "\n" + push.getText())
            // Only the subtitle is bold: for subtitle "Storm" and text "Gusts" the content is
            // "Storm\nGusts" and characters 0 to 4 are bold.
            bigTextContent.setSpan(
                StyleSpan(Typeface.BOLD), 0, push.getSubtitle().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            bigTextStyle.bigText(bigTextContent)
        }

        // Before Android 7.0 the expanded view also shows the app name as its summary line.
        if (AndroidVersion.sdkInt < Build.VERSION_CODES.N) {
            bigTextStyle.setSummaryText(context.getString(com.yc.weatheralarm.R.string.app_name))
        }
        builder.setStyle(bigTextStyle)

        builder.setLargeIcon(getLargeIcon(context, push))

        // Only these four types get action buttons; events, info alarms and any other type show
        // without them.
        when (push.alarmType) {
            AlarmType.METEO,
            AlarmType.FLOOD,
            AlarmType.FIRE,
            AlarmType.PERSONAL_ALARM ->
                addActionButtonsToNotification(controlledContext, builder, push, contentIntent, severity)
            else -> {}
        }

        return builder.build()
    }

    @JvmStatic
    fun createNotificationChannel(context: Context) {
        // Create the NotificationChannel, but only on API 26+

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // The description and light colour come from resources, and lights and vibration are
        // switched on through helper objects.
        val mNotificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager?

        // Create the channel for the notification
        val name = context.getString(R.string.NotificationChannel_Name)
        val description = context.getString(R.string.NotificationChannel_Description)

        val mChannel = NotificationChannelFactory.createChannel(name)

        mChannel.description = description

        // Configure the notification channel.
        NotificationLightsHelper.enableLights(mChannel)
        mChannel.lightColor = context.getColor(R.color.primary_color)

        NotificationVibrationHelper.enableVibration(mChannel)

        // Registering an id that already exists does not reset the sound, light or vibration
        // settings the user may have changed.
        mNotificationManager?.createNotificationChannel(mChannel)
    }

    @SuppressLint("StringFormatMatches")
    private fun createPlainNotification(context: Context, builder: NotificationCompat.Builder, push: PushMessage) {
        builder.setContentTitle(push.getTitle())

        val bigTextStyle = NotificationCompat.BigTextStyle()

        if (StringUtils.isBlankOrNull(push.getSubtitle())){
            builder.setContentText(push.getText())

            bigTextStyle.bigText(push.getText())
        }
        else {
            builder.setContentText(push.getSubtitle() + ": " + push.getText())

            val bigTextContent = SpannableString(push.getSubtitle() + "\n" + push.getText())
            bigTextContent.setSpan(
                StyleSpan(Typeface.BOLD), 0, push.getSubtitle().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            bigTextStyle.bigText(bigTextContent)
        }

        if (AndroidVersion.sdkInt < Build.VERSION_CODES.N) {
            bigTextStyle.setSummaryText(context.getString(com.yc.weatheralarm.R.string.app_name))
        }
    }

    @DrawableRes
    private fun getEventIcon(push: PushMessage): Int {
        val notificationLargeIcon: Int
        // Levels outside the four constants, such as 3, get the gray icon, the same as EVENT_INFO.
        when (push.level) {
            EVENT_INFO -> notificationLargeIcon = com.yc.weatheralarm.R.drawable.ic_event_priotity_gray
            EVENT_CONFIRMED -> notificationLargeIcon = com.yc.weatheralarm.R.drawable.ic_event_priotity_green
            EVENT_WARNING -> notificationLargeIcon = com.yc.weatheralarm.R.drawable.ic_event_priotity_yellow
            EVENT_CANCELLED -> notificationLargeIcon = com.yc.weatheralarm.R.drawable.ic_event_priotity_red
            else -> notificationLargeIcon = com.yc.weatheralarm.R.drawable.ic_event_priotity_gray
        }

        return notificationLargeIcon
    }

    @JvmStatic
    fun getLargeIcon(context: Context, push: PushMessage): Bitmap? {

        @DrawableRes
        val notificationLargeIcon: Int = when (push.alarmType) {
            AlarmType.EVENT -> getEventIcon(push)
            // Meteo alarms take their icon from their subtype instead of from a fixed resource.
            AlarmType.METEO -> MeteoAlarmSubtype.getMASubtype(push.subtype).notificationLargeIcon
            AlarmType.INFO -> com.yc.weatheralarm.R.drawable.ic_notif_oval_info
            AlarmType.FLOOD -> com.yc.weatheralarm.R.drawable.ic_notif_oval_flood
            AlarmType.FIRE -> com.yc.weatheralarm.R.drawable.ic_notif_oval_fire
            AlarmType.PERSONAL_ALARM -> com.yc.weatheralarm.R.drawable.ic_notif_oval_personal_alarm
            else -> -1
        }

        // The chosen icon goes through progressFloodAlarmColor, which sets the drawable level from
        // push.level before turning it into a bitmap.
        return progressFloodAlarmColor(context, notificationLargeIcon, push)
    }

    /**
     * Turns a drawable resource into a Bitmap for setLargeIcon, after choosing its level.
     */
    private fun progressFloodAlarmColor(context: Context, @DrawableRes resourceId: Int, push: PushMessage): Bitmap? {
        // Flood alarms shift their level down by one, so flood level 3 selects drawable level 2;
        // other types pass push.level unchanged. For drawables that react to levels, this selects
        // the colour variant.
        val image = context.getDrawable(resourceId)!!

        //for flood alarm progress the colour depending on the alarm level,
        //otherwise select the colour for the level
        image.setLevel(if(push.isFloodAlarmType()) push.level - 1 else push.level)

        val bitmap: Bitmap =
        when (image) {
            is BitmapDrawable -> {
                // A BitmapDrawable already holds a bitmap, which is returned as is without
                // redrawing.
                image.bitmap
            }
            else -> {
                // Drawables without an intrinsic size report -1, so each size is raised to at
                // least 1, because createBitmap rejects zero or negative sizes.
                val width = if(image.intrinsicWidth <= 0) 1 else image.intrinsicWidth
                val height = if(image.intrinsicHeight <= 0) 1 else image.intrinsicHeight

                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    // Bounds must be set before draw, or the drawable paints into an empty
                    // rectangle.
                    image.setBounds(0, 0, canvas.width, canvas.height)
                    image.draw(canvas)
                }
            }
        }

        return bitmap
    }
}
