/*
 * A tab row of seven days starting today, each tab labelled with a short day name and backed by
 * the Date at the same index in dateList. Taps reach onTabClick only after setOnDateChangeCallback
 * registers this as the tab callback. A tap then notifies the DayTabCallback and records the
 * selected date.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yc.weatheralarm.helpers.DateFormatHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekdayTab extends TabLayoutWidget implements TabLayoutWidget.TabLayoutCallback {
    public List<Date> dateList;
    private Date selectedDate;
    private DayTabCallback callback;
    /**
     * Seven tabs, today included.
     */
    private static final int NUMBER_OF_DAYS = 7;

    public WeekdayTab(Context context) {
        this(context, null);
    }

    public WeekdayTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekdayTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeekdayTab(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ArrayList<String> dayTabs = new ArrayList<>();
        dateList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        // Today is the default selection, including the current time of day.
        selectedDate = calendar.getTime();
        // Each date keeps today's time of day. Calendar.add rolls over month ends, so starting on
        // the 29th of a 30-day month gives the 29th, 30th, then the 1st to the 5th.
        for (int i = 0; i < NUMBER_OF_DAYS; i++) {
            dayTabs.add(DateFormatHelper.formatShortDayName(calendar.getTime()));
            dateList.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        super.setData(dayTabs);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void onTabClick(int position) {
        // With no callback set, a tap leaves selectedDate unchanged. The callback runs before
        // selectedDate updates, so getSelectedDate still returns the old date inside it.
        if (callback != null) {
            Date date = dateList.get(position);
            callback.onDateChanged(date);
            selectedDate = date;
        }
    }

    /**
     * The tab callback is registered only here, so taps are routed to onTabClick from this point
     * on.
     */
    public void setOnDateChangeCallback(DayTabCallback callback) {
        this.callback = callback;
        setTabLayoutCallback(this);
    }

    public interface DayTabCallback {
        void onDateChanged(Date date);
    }
}
