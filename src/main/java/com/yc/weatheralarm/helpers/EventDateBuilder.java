/*
 * Full-width vertical container that holds a single EventDateView. buildEventDateView discards
 * whatever it held and creates a new EventDateView. That view renders the conflict dates together
 * with the location's chosen dates, and is then added. The callback passes straight through to the
 * date view, which calls it when its row is tapped.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.yc.weatheralarm.model.LocationItem;

import java.util.Date;
import java.util.List;

import kotlin.Pair;

public class EventDateBuilder extends LinearLayout{

    public EventDateBuilder(Context context) {
        super(context);
        init(context);
    }

    public EventDateBuilder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EventDateBuilder(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
    }

    public void buildEventDateView(List<Pair<Date, Boolean>> conflictDates, LocationItem locationItem, EventDateView.Callback callback) {

        // Clearing first keeps at most one date view in the container across repeated calls, and
        // each call starts from a new view instead of reusing an old one.
        this.removeAllViews();

        EventDateView eventDateView = new EventDateView(getContext());
        eventDateView.showDate(conflictDates, locationItem, callback);

        this.addView(eventDateView);

    }


}
