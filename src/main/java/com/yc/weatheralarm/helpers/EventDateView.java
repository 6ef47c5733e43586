/*
 * Row that shows an event's dates for a location in one of three states. With no conflict dates it
 * shows a "no dates" message and hides the button. When chosen dates exist, it lists them one per
 * line and strikes through the cancelled ones. Otherwise it shows a choose-date prompt in white on
 * a coloured background. showDate inflates the row into this view and, when dates exist, makes a
 * tap on the container call Callback.showAvailableDates. onProvideDate can later replace the text
 * shown by showDate.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.util.TimeUtil;

import com.yc.weatheralarm.util.CollectionUtils;
import androidx.core.content.ContextCompat;

import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.joda.time.DateTime;

public class EventDateView extends LinearLayout implements SelectedDateResponder {

    /**
     * Assigned in showDate, so onProvideDate depends on showDate having run first.
     */
    private TextView dateText;

    public EventDateView(Context context) {
        super(context);
        init();
    }

    public EventDateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventDateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
    }

    public void showDate(List<Pair<Date, Boolean>> conflictDates, LocationItem locationItem, Callback callback) {

        // The layout is attached to this view, so a second showDate on the same instance would add
        // a second row. EventDateBuilder avoids this by creating a new view for each call.
        LayoutInflater.from(getContext()).inflate(com.yc.weatheralarm.R.layout.event_date_item, this, true);

        final boolean isDateUnavailable = CollectionUtils.isEmpty(conflictDates);
        final List<Date> chosenDates = locationItem.getEventChosenDates();

        dateText = findViewById(com.yc.weatheralarm.R.id.idEventDateText);
        RelativeLayout dateContainer = findViewById(com.yc.weatheralarm.R.id.idEventDateContainer);
        ImageView dateButton = findViewById(com.yc.weatheralarm.R.id.idEventDateButton);

        // These colours are the defaults; only the choose-date branch below replaces them with the
        // white-on-colour style.
        dateButton.setVisibility(isDateUnavailable ? View.GONE : View.VISIBLE);
        dateText.setTextColor(getContext().getColor(2131100660));
        dateContainer.setBackgroundColor(getContext().getColor(com.yc.weatheralarm.core.R.color.backgroundPrimary));
        dateButton.setImageTintList(ContextCompat.getColorStateList(getContext(), 2131100660));

        if (isDateUnavailable) {
            dateText.setText(R.string.Event_NoDatesAvailableText);
        } else if (!CollectionUtils.isEmpty(chosenDates)) {
            String timeZone = locationItem.getPoiInfo().getTimeZone();

            // A fixed fallback zone is used when the location's point of interest reports none.
            if (timeZone == null) {
                timeZone = "Europe/Zurich";
            }
            // The SPANNABLE buffer type keeps the strikethrough spans built for cancelled dates.
            dateText.setText(getFormattedChoosenDates(chosenDates, conflictDates, timeZone), TextView.BufferType.SPANNABLE);
        } else {
            dateText.setText(getResources().getString(R.string.Event_ChooseDateText));
            dateText.setTextColor(getContext().getColor(R.color.white));
            dateContainer.setBackgroundColor(getContext().getColor(2131100594));
            dateButton.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.white));
        }

        // No click listener is set when no dates are available, so the row does nothing when
        // tapped in that state.
        if (!isDateUnavailable) {
            dateContainer.setOnClickListener( setDateListener -> callback.showAvailableDates());
        }

    }

    /**
     * Returns the flag of the first conflict entry that falls on the same day as date, as judged
     * by TimeUtil.isSameDay. A date with no same-day entry counts as not cancelled. Both values
     * are wrapped in DateTime in the default time zone before they are compared.
     */
    private boolean isCancelled(Date date, List<Pair<Date, Boolean>> conflictDates) {

        for (Pair<Date, Boolean> conflictItem: conflictDates) {

            final DateTime dateTime = new DateTime(conflictItem.getFirst());
            final DateTime eventDate = new DateTime(date);

            boolean isSameDay = TimeUtil.isSameDay(dateTime, eventDate);

            if (isSameDay) {
                return conflictItem.getSecond();
            }
        }

        return false;
    }

    /**
     * Formats each chosen date in the given zone and joins them with newlines and no trailing
     * newline, so three dates give "A\nB\nC".
     */
    private SpannableStringBuilder getFormattedChoosenDates(List<Date> chosenDates, List<Pair<Date, Boolean>> conflictDates, String timeZone) {

        SpannableStringBuilder spannableDates = new SpannableStringBuilder();

        for (int i = 0; i < chosenDates.size(); i++) {

            Date date = chosenDates.get(i);

            if (isCancelled(date, conflictDates)) {
                String chosenDate = DateFormatHelper.formatFullEventDates(date, getContext(), timeZone);

                // The span covers only the text just appended. If the builder holds "Mon\n" (4
                // chars) and "Tue" (3) is appended, the length becomes 7, so the span runs from
                // 7-3=4 to 7.
                spannableDates.append(chosenDate).setSpan(
                        new StrikethroughSpan(),
                        spannableDates.length() - chosenDate.length(),
                        spannableDates.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );

            }  else {
                spannableDates.append(DateFormatHelper.formatFullEventDates(date, getContext(), timeZone));
            }

            if (i < chosenDates.size()-1) {
                spannableDates.append("\n");
            }
        }

        return spannableDates;
    }

    /**
     * Implemented by the host to open date selection when the row is tapped.
     */
    public interface Callback {

        void showAvailableDates();
    }

    /**
     * A null item falls back to the choose-date prompt. The text is set as plain text, which drops
     * any strikethrough that showDate applied.
     */
    @Override
    public void onProvideDate(String item) {
        String eventDate = item == null ? getResources().getString(R.string.Event_ChooseDateText) : item;
        dateText.setText(eventDate);
    }
}
