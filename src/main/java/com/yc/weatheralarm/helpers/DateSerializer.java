/*
 * Gson adapter that reads a Date from JSON strings in several layouts and writes one in UTC.
 * Deserializing tries four Joda patterns one after another, each read as UTC, and keeps the first
 * that parses. If none parse, the error is logged and null is returned. Serializing always writes
 * the first pattern, with milliseconds and a literal Z.
 */
package com.yc.weatheralarm.helpers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

import timber.log.Timber;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateSerializer implements
        com.google.gson.JsonSerializer<Date>,
        com.google.gson.JsonDeserializer<Date> {

    @Override
    public synchronized Date deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {

        String dateString = json.getAsString();
        Date d = null;
        // A null or empty string gives a null Date without trying any pattern.
        if (TextUtils.isEmpty(dateString)) {
            return null;
        }

        DateTimeFormatter formatter =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
        try {
            d = formatter.parseDateTime(dateString).toDate();
        } catch (Exception e1) { // try new format
            try {
                DateTimeFormatter formatterNew =
                        DateTimeFormat.forPattern("yyyy-MM-dd").withZoneUTC();
                // Date-only strings become midnight UTC.
                d = formatterNew.parseDateTime(dateString).toDate();
            } catch (Exception e2) {
                try { // try new format
                    // Removes a "UTC" token so strings with a space-separated time followed by UTC
                    // fit the pattern.
                    String str = dateString.replace("UTC", "").trim();
                    DateTimeFormatter formatterAlarm =
                            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZoneUTC();
                    d = formatterAlarm.parseDateTime(str).toDate();
                } catch (Exception e3) {
                    try { // parse the same date but with time zone
                        DateTimeFormatter formatterTZ =
                                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZoneUTC();
                        // Handles a numeric offset in place of the literal Z. The instant is
                        // adjusted from that offset.
                        d = formatterTZ.parseDateTime(dateString).toDate();
                    } catch (Exception e4) {
                        // After all four attempts fail, only the last exception is logged and d
                        // stays null.
                        Timber.e(e4, "Error parsing dateString %s", e4.getMessage());
                    }
                }
            }
        }
        return d;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context)  {
        // A null Date gives a null element, which Gson then writes as JSON null.
        if (src == null) return null;
        DateTimeFormatter formatter =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
        return new JsonPrimitive(formatter.print(new DateTime(src)));
    }

}
