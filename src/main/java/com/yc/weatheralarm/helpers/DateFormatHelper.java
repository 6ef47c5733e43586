/*
 * Turns Date and Joda DateTime values into the display strings the app shows: day and month,
 * weekday names, year, and short times. Patterns go through TimeUtil.formatDate. Weekday names
 * come from the Day_Weekday_1..7 string resources, and Day_Today replaces the name when the date
 * is today. When the app language is Italian, month and weekday text is lowercased. Methods that
 * take a timezone use it only for the weekday or the today check.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageCodeHelper;
import com.yc.weatheralarm.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateFormatHelper {

    public static String formatDayAndMonth(Date date) {
        String result = TimeUtil.formatDate("dd. MMMM", date);
        // Italian text is lowercased to follow Italian capitalization of month names.
        if (LanguageCodeHelper.getAppLanguageCode() == LanguageCode.IT) {
            result = result.toLowerCase();
        }
        return result;
    }

    public static String formatDayAndMonthShort(Date date) {
        String result = TimeUtil.formatDate("dd. MMM", date);
        if (LanguageCodeHelper.getAppLanguageCode() == LanguageCode.IT) {
            result = result.toLowerCase();
        }
        return result;
    }

    public static String formatEventDates(Date date, Context context, String timezone) {
        // Only the weekday is worked out in the given timezone. The day and month part is
        // formatted without it.
        String dateString = getDayNameFromRes(date, context, timezone) + ", "
                + formatDayAndMonth(date);
        return dateString;
    }

    public static String formatEventDatesShortDayName(Date date) {
        return formatShortDayName(date) + ", " + TimeUtil.alarmDate.format(date);
    }

    public static String formatEventMessageDate(Date date) {
        return TimeUtil.formatDate("dd. MMMM yyyy", date);
    }

    public static String formatFullEventDates(Date date, Context context, String timezone) {
        // The year comes from the default Calendar, so it uses the device timezone.
        return getDayNameFromRes(date, context, timezone) + ", "
                + formatDayAndMonth(date) + " " + getYearFromDate(date);
    }

    public static String formatMonthWithYear(Date date) {
        return TimeUtil.formatDate("MMMM yyyy", date);
    }

    @NonNull
    public static String formatShortDayName(Date date) {
        String result = TimeUtil.formatDate("EE", date);
        if (LanguageCodeHelper.getAppLanguageCode() == LanguageCode.IT) {
            result = result.toLowerCase();
        }
        // remove dot at the end
        if (result.endsWith(".")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public static String formatShortEventDate(Date date) {
        // "yyyy" is the calendar year, so dates in the last days of December or first days of
        // January show their own year.
        return TimeUtil.formatDate("dd. MMMM yyyy", date);
    }

    public static String formatShortTimeFromDate(Date date) {
        // Always 24-hour time with Locale.US digits, in the formatter's default timezone.
        return new SimpleDateFormat("HH:mm", Locale.US).format(date);
    }

    public static String getDayName(Date date, Context context, String timezone) {
        String day = "";
        // A null date gives an empty string instead of throwing.
        if (date == null) {
            return day;
        }
        if (TimeUtil.isToday(date, timezone)) {
            day = context.getResources().getString(R.string.Day_Today);
        } else {
            day = getDayNameFromRes(date, context, timezone);
        }
        return day;
    }

    public static String getDayNameFromRes(Date date, Context context, String timezone) {
        int id = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The timezone is set after the instant, so DAY_OF_WEEK is worked out for that zone.
        // Calendar numbers Sunday as 1 through Saturday as 7, and the switch maps each to the
        // resource with the same number.
        calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (currentDayOfWeek) {
            case 1:
                id = R.string.Day_Weekday_1;
                break;
            case 2:
                id = R.string.Day_Weekday_2;
                break;
            case 3:
                id = R.string.Day_Weekday_3;
                break;
            case 4:
                id = R.string.Day_Weekday_4;
                break;
            case 5:
                id = R.string.Day_Weekday_5;
                break;
            case 6:
                id = R.string.Day_Weekday_6;
                break;
            case 7:
                id = R.string.Day_Weekday_7;
                break;
            default:
                break;
        }
        String resolution = context.getString(id);

        return resolution;
    }

    public static String getDayNameShort(Date date, Context context) {
        String day = "";
        if (date == null) {
            return day;
        }
        DateTime dateTime = new DateTime(date);
        DateTime dateTimeNow = DateTime.now();
        // Start-of-day is compared in the Joda default zone. Unlike the timezone overload below,
        // this takes no zone argument.
        if (dateTimeNow.withTimeAtStartOfDay().isEqual(dateTime.withTimeAtStartOfDay())) {
            day = context.getString(R.string.Day_Today);
        } else {
            day = formatShortDayName(date); // mon, dom, tue ecc.
        }
        return day;
    }

    public static int getNumberOfDaysUntilDate(Date date) {
        Calendar todayCalendar = Calendar.getInstance();
        // The reference point is moved back one day and the result is truncated toward zero. A
        // date one hour from now gives 25h/24h = 1, and one exactly 24h from now gives 2.
        todayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        long todayMs = todayCalendar.getTimeInMillis();
        // 86,400,000 fits in an int before it is widened to long.
        long daysInMs = 1000 * 60 * 60 * 24;
        return (int) ((date.getTime() - todayMs) / daysInMs);
    }

    public static String getShortDayName(Date date, Context context, String timezone) {
        String day = "";
        if (date == null) {
            return day;
        }
        // The today check uses Android DateUtils in the device timezone, while the weekday name
        // uses the timezone argument.
        if (DateUtils.isToday(date.getTime())) {
            day = context.getResources().getString(R.string.Day_Today);
        } else {
            // Keeps the first two characters, so each weekday resource must have at least two.
            day = getDayNameFromRes(date, context, timezone).substring(0, 2);
        }
        return day;
    }

    public static String getShortDayNameFromRes(Context context, int id) {
        return context.getString(id).substring(0, 2);
    }

    public static String getYearFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static String getDayName(DateTime date, Context context, String timezone) {
        String day = "";
        if (date == null) {
            return day;
        }
        if (TimeUtil.isToday(date, timezone)) {
            day = context.getResources().getString(R.string.Day_Today);
        } else {
            day = getDayNameFromRes(date, context, timezone);
        }

        return day;
    }

    public static String getDayNameFromRes(DateTime date, Context context, String timezone) {
        int id = 0;
        // Joda counts Monday as 1 through Sunday as 7. Cases are matched by constant name, so the
        // same resources as the Calendar overload are used. The weekday is read in the DateTime's
        // own zone.
        switch (date.dayOfWeek().get()) {
            case DateTimeConstants.SUNDAY:
                id = R.string.Day_Weekday_1;
                break;
            case DateTimeConstants.MONDAY:
                id = R.string.Day_Weekday_2;
                break;
            case DateTimeConstants.TUESDAY:
                id = R.string.Day_Weekday_3;
                break;
            case DateTimeConstants.WEDNESDAY:
                id = R.string.Day_Weekday_4;
                break;
            case DateTimeConstants.THURSDAY:
                id = R.string.Day_Weekday_5;
                break;
            case DateTimeConstants.FRIDAY:
                id = R.string.Day_Weekday_6;
                break;
            case DateTimeConstants.SATURDAY:
                id = R.string.Day_Weekday_7;
                break;
            default:
                break;
        }
        String resolution = context.getString(id);
        return resolution;
    }

    public static String getDayNameShort(Date date, Context context, String timezone) {
        String day = "";
        if (date == null) {
            return day;
        }
        // Same as the two-argument version, but the today check goes through TimeUtil.isToday with
        // the given timezone.
        if (TimeUtil.isToday(date, timezone)) {
            day = context.getString(R.string.Day_Today);
        } else {
            day = formatShortDayName(date); // mon, dom, tue ecc.
        }
        return day;
    }
}
