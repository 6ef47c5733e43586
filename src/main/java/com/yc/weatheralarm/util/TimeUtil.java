/*
 * Converts, formats and compares dates and times, mixing java.util Date and Calendar with Joda
 * DateTime. String parsing goes through one shared SimpleDateFormat whose zone is set to UTC just
 * before each parse. Most day checks bring both sides to the start of a day in a named zone before
 * comparing them. The formatter fields are built once and reused by callers; those built from a
 * pattern alone follow the device's default locale and time zone.
 */
package com.yc.weatheralarm.util;

import android.annotation.SuppressLint;


import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeUtil {

    public static final long ONE_MINUTE_MS = 60 * 1000L;
    public static final long ONE_HOUR_MS = 60 * ONE_MINUTE_MS;
    public static final long ONE_DAY_MS = 24 * ONE_HOUR_MS;
    public static final int DAYS_IN_WEEK = 7;
    public static final String MIDNIGHT_VALUE = "00:00";
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    public static SimpleDateFormat alarmShortenDateTime = new SimpleDateFormat("EE, HH:mm");
    public static DateTimeFormatter alarmShortenDateTimeJoda = DateTimeFormat.forPattern("EE, HH:mm");
    public static SimpleDateFormat alarmDayTime = new SimpleDateFormat("EEEE, HH:mm");
    public static DateTimeFormatter alarmDayTimeJoda = DateTimeFormat.forPattern("EEEE, HH:mm");
    public static SimpleDateFormat alarmDate = new SimpleDateFormat("dd.MM.yyyy");
    public static SimpleDateFormat alarmTime = new SimpleDateFormat("HH:mm");
    public static DateTimeFormatter alarmTimeJoda = DateTimeFormat.forPattern("HH:mm");
    public static SimpleDateFormat europeanHumanReadableTimeFormat = new SimpleDateFormat("dd.MM.yyyy. HH:mm");
    public static SimpleDateFormat sharePanoramaTimeFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm");

    public static SimpleDateFormat formatterTimeDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    static {
        formatterTimeDate.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * True when the threshold instant is at or before now, for example a date three days old with
     * days = 3.
     */
    public static Boolean checkIfDatePlusDaysThresholdIsBeforeNow(DateTime dateTime, Integer days) {
        return dateTime.plusDays(days).isBeforeNow() || dateTime.plusDays(days).isEqualNow();
    }

    public static Boolean checkIfDatePlusMonthsThresholdIsBeforeNow(
        DateTime dateTime, Integer months) {
        return dateTime.plusMonths(months).isBeforeNow() || dateTime.plusMonths(months).isEqualNow();
    }


    /**
     * Format date from request to a human readable format
     *
     * @param utcTime time as utc string
     * @return formatted time for human
     */
    public static String formatLongDate(String utcTime) {
      return formatDate(utcTime);
    }

    /**
     * Parses as UTC, then prints in the default zone; returns null after logging when the string
     * does not match the pattern.
     */
    public static String formatDate(String time) {
        try {
            simpleFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleFormat.parse(time);
            return europeanHumanReadableTimeFormat.format(date);
        } catch (ParseException e) {
            Timber.e(e);
        }
        return null;
    }

    public static String formatDate(String format, Date date) {
        // Shifts the instant to Europe/Zurich before printing, so the result does not depend on
        // the device zone.
        return formatDateTime(format, new DateTime(date).withZone(DateTimeZone.forID("Europe/Zurich")));
    }

    public static String formatDateTime(String format, DateTime dateTime) {
        // The locale is built from the app's language code, so names such as weekdays follow the
        // app language rather than the device.
        Locale locale = new Locale(InjectorUtils.getLanguageCode().toString());
        return DateTimeFormat.forPattern(format).withLocale(locale).print(dateTime);
    }

    /**
     * Returns the later of the two; a single null yields the other, and two nulls yield the
     * current time.
     */
    public static DateTime getCloserDate(DateTime date, DateTime anotherDate) {
        if (date == null && anotherDate == null) {
            return DateTime.now();
        }
        if (date == null) {
            return anotherDate;
        }
        if (anotherDate == null) {
            return date;
        }
        return date.isAfter(anotherDate) ? date : anotherDate;
    }

    public static int getHour(Date date, String timeZone){
        return new DateTime(date).withZone(DateTimeZone.forID(timeZone)).getHourOfDay();
    }

    public static Date formatStringToDate(String time) {
        try {
            simpleFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleFormat.parse(time);
        } catch (ParseException ex) {
            Timber.e(ex);
            return null;
        }
    }

    public static String formatTime(Date time, String timeZone) {
        int hour = getHour(time,timeZone);
        // Counts the hour's digits: 9 gives 1.95 and truncates to 1, giving "09:00"; 14 gives 2,
        // giving "14:00"; 0 gives negative infinity, which casts to a negative int, so midnight
        // becomes "00:00".
        int length = (int) (Math.log10(hour) + 1);
        if (length > 1) {
            return hour + ":00";
        } else {
            // single-digit hour gets a leading zero
            return "0" + hour + ":00";
        }
    }

    public static boolean isBeforeToday(Date date, String zone){
        // Uses the date's UTC calendar day, then keeps those fields as midnight in the given zone,
        // so the local time of day never moves the result to another day.
        return new DateTime(date)
            .withZone(DateTimeZone.UTC)
            .withTimeAtStartOfDay()
            .withZoneRetainFields(DateTimeZone.forID(zone))
            .isBefore(DateTime.now().withZone(DateTimeZone.forID(zone)).withTimeAtStartOfDay());
    }

    public static boolean isBeforeToday(Date date){

        return new DateTime(date)
            .withZone(DateTimeZone.forID("Europe/Zurich"))
            .withTimeAtStartOfDay()
            .isBefore(DateTime.now().withZone(DateTimeZone.forID("Europe/Zurich")).withTimeAtStartOfDay());
    }

    public static boolean isBeforeToday(DateTime date, String zone){
        // Compares the instant as it is, without cutting it to the start of its own day.
        return date.isBefore(DateTime.now().withZone(DateTimeZone.forID(zone)).withTimeAtStartOfDay());
    }

    public static boolean isMidnight(DateTime time){
        // Formats the time as HH:mm in the DateTime's own zone.
        return TimeUtil.getTime(time).equalsIgnoreCase(MIDNIGHT_VALUE);
    }

    public static boolean isOlderThen(long time, long period) {
        // The absolute value makes times in the future count as old too, for example a time two
        // hours ahead with period ONE_HOUR_MS.
        return Math.abs(System.currentTimeMillis() - time) > period;
    }

    public static Date now() {
        return Calendar.getInstance().getTime();
    }

    public static long getNMonthsInFuture(int numberOfMonths) {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day of month, so adding one month to the 31st lands on the last day
        // of a shorter month.
        calendar.add(Calendar.MONTH, numberOfMonths);
        return calendar.getTimeInMillis();
    }

    public static long getNMonthsInFutureFromDate(int numberOfMonths, long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.add(Calendar.MONTH, numberOfMonths);
        return calendar.getTimeInMillis();
    }


    public static boolean isTimePeriodInMonthsPassed(long timestamp) {
        // Zero is treated as not set; any other value is true as soon as it lies strictly in the
        // past.
        if (timestamp == 0) {
            return false;
        }
        return Calendar.getInstance().getTimeInMillis() - timestamp > 0;
    }

    public static boolean isToday(Date date) {
        DateTime dateTimeWithoutTime = new DateTime(date).withTimeAtStartOfDay();
        DateTime todayWithoutTime = DateTime.now().withTimeAtStartOfDay();
        return dateTimeWithoutTime.isEqual(todayWithoutTime);
    }

    public static boolean isToday(Date date, String zone) {
        DateTime dateTimeWithoutTime = new DateTime(date)
            .withZone(DateTimeZone.UTC)
            .withTimeAtStartOfDay()
            .withZoneRetainFields(DateTimeZone.forID(zone));
        DateTime todayWithoutTime = DateTime.now().withZone(DateTimeZone.forID(zone)).withTimeAtStartOfDay();
        // Compares year and day of year, so the same day in different years does not match.
        return dateTimeWithoutTime.dayOfYear().get() == todayWithoutTime.dayOfYear().get()
            && dateTimeWithoutTime.year().get() == todayWithoutTime.year().get();
    }

    public static boolean isToday(DateTime dateTime, String zone) {
        DateTime todayWithoutTime = DateTime.now().withZone(DateTimeZone.forID(zone)).withTimeAtStartOfDay();
        return dateTime.dayOfYear().get() == todayWithoutTime.dayOfYear().get()
            && dateTime.year().get() == todayWithoutTime.year().get();
    }

    public static boolean isNextHour(Date date) {
        DateTime now = DateTime.now();
        int nextHour = now.getHourOfDay() + 1;
        // Wraps 23 to 0; only the hour is compared, so a matching hour on any day returns true.
        nextHour = nextHour == 24 ? 0 : nextHour;
        DateTime dateTimeWithoutTime = new DateTime(date);
        return nextHour == dateTimeWithoutTime.getHourOfDay();
    }

    public static boolean isSameDay(DateTime dateTime1, DateTime dateTime2) {
        // Either argument being null gives false rather than an exception.
        return dateTime1 != null
            && dateTime2 != null
            && dateTime1.year().get() == dateTime2.year().get()
            && dateTime1.dayOfYear().get() == dateTime2.dayOfYear().get();
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1 != null
            && calendar2 != null
            && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
            && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isTomorrow(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar now = Calendar.getInstance();
        // Adding to DAY_OF_YEAR rolls over into the next year, so the year check still holds on
        // the last day of a year.
        now.add(Calendar.DAY_OF_YEAR, 1);
        return cal.get(Calendar.YEAR) == now.get(Calendar.YEAR) && cal.get(Calendar.DAY_OF_YEAR) == now
            .get(Calendar.DAY_OF_YEAR);
    }

    public static String getTime(DateTime dateTime) {
        return dateTime.toString(alarmTimeJoda);
    }
}
