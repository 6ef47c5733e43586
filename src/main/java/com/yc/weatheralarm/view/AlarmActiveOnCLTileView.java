/*
 * Fills a dashboard tile with a location's highest active alarm and opens the alarm details when
 * the tile is tapped. setLocationItem shows that alarm's color, title, time or region and
 * animation, plus a badge counting the other alarms. A tap opens the details screen for that alarm
 * or, when the location has several alarms, a dialog listing all of them sorted. The location item
 * stored by setLocationItem is the state the click handler reads, so taps before it is set are
 * ignored.
 */
package com.yc.weatheralarm.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.compose.alarm.AlarmDetailsActivityCompose;
import com.yc.weatheralarm.activities.compose.alarm.AlarmPointOfOrigin;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.maps.AlarmListDialogFragment;
import com.yc.weatheralarm.model.Alarm;
import com.yc.weatheralarm.model.AlarmCodeMapping;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LocationItem;


import java.util.Locale;

import app.ui.ViewUtils;

public class AlarmActiveOnCLTileView extends LinearLayout
{
    /**
     * Public so callers can reach the tile's clickable root directly; the same view gets the click
     * listener in init.
     */
    public ConstraintLayout aMainLayout;
    private View vAlarmColor;
    private LottieAnimationView lottieAnimationView;
    private TextView titleText;
    private TextView timeText;
    private TextView alarmCountText;
    private ConstraintLayout arrowWrapperLayout;

    private LocationItem locationItem;

    public AlarmActiveOnCLTileView(Context context)
    {
        super(context);
        init();
    }

    public AlarmActiveOnCLTileView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AlarmActiveOnCLTileView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.active_alrm_on_cl_tile, this);

        vAlarmColor = findViewById(R.id.aaoclt_alarm_color);
        lottieAnimationView = findViewById(R.id.aaoclt_lottie);
        titleText = findViewById(R.id.idLocationTextItemTitle);
        alarmCountText = findViewById(R.id.idAlrmCountTitle);
        timeText = findViewById(R.id.idAlrmTimeTitle);
        aMainLayout = findViewById(R.id.aMainLayout);
        findViewById(R.id.aMainLayout).setOnClickListener(clickListener);
        arrowWrapperLayout = findViewById(R.id.arrowCounterLayout);
    }

    /**
     * The badge shows how many alarms there are beyond the one displayed. Three alarms give "+2",
     * which is shown. One alarm builds "+0" but hides it. Zero hides it without touching the
     * background color.
     */
    private void setAlarmCountText(int count)
    {
        if(count < 1)
        {
            alarmCountText.setVisibility(View.GONE);
        }
        else
        {
            setCounterWrapperBgColor(count);
            alarmCountText.setText(String.format(Locale.US, "+%d", count - 1));
            alarmCountText.setVisibility(count >= 2 ? VISIBLE : View.GONE);
        }
    }

    private void setCounterWrapperBgColor(int count)
    {
        // raw color resource ids
        if(count == 1)
        {
            arrowWrapperLayout.setBackgroundColor(getContext().getColor(2131100668));
        }
        else
        {
            arrowWrapperLayout.setBackgroundColor(getContext().getColor(2131100661));
        }
    }

    /**
     * Casts the context to an Activity, so the tile must be hosted in one. The location's alarm
     * list is sorted in place before it is handed to the dialog.
     */
    private void showCLActiveAlarmsDialog()
    {
        FragmentManager fragmentManager = ((Activity) getContext()).getFragmentManager();

        AlarmHelper.sortAlarms(locationItem.getAlarms());
        AlarmListDialogFragment dialog = AlarmListDialogFragment.newInstance(locationItem.getAlarms(), -1, locationItem, AlarmPointOfOrigin.DASHBOARD_TILE);
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * Stores the item even when it has no active alarm; in that case the views keep whatever they
     * showed before.
     */
    public void setLocationItem(LocationItem locationItem)
    {
        this.locationItem = locationItem;
        IAlarm alarm = locationItem.getHighestActiveAlarm();

        if(alarm == null)
        {
            return;
        }

        vAlarmColor.setBackgroundColor(AlarmHelper.getAlarmColor(alarm));

        titleText.setText(alarm.getTitle());

        // Flood alarms show their region name instead of a time, and an empty result hides the
        // line.
        String formattedString = alarm.isFloodAlarm() ? alarm.getRegionName() : AlarmHelper.getAlarmTime(alarm, getContext());
        if(!TextUtils.isEmpty(formattedString))
        {
            timeText.setText(formattedString);
        }
        else
        {
            timeText.setVisibility(View.GONE);
        }

        lottieAnimationView.setAnimation(AlarmCodeMapping.getInstance().getLottieAnimation(alarm));

        lottieAnimationView.playAnimation();
        // The counter uses the size of the whole alarm list, not just the alarm displayed above
        // it.
        setAlarmCountText(locationItem.getAlarms().size());
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Briefly blocks repeat taps so one tap cannot open two screens.
            ViewUtils.disableClickBriefly(v);
            if(locationItem == null)
            {
                return;
            }
            LocationItem locationItemToShow = locationItem; //if more than one alarm is active show a dialog with the list of all active alarms
            IAlarm alarmToOpen = locationItem.getHighestActiveAlarm();

            // With several alarms, the location title is applied to them first and the dialog then
            // shows the whole list.
            if(locationItem.getAlarms().size() > 1)
            {
                locationItem.setAlarmLocationTitle();
                showCLActiveAlarmsDialog();
            }
            else
            {
                // Only Alarm instances receive the title; other IAlarm types are passed to the
                // details screen unchanged.
                if(alarmToOpen instanceof Alarm) //set locationTitle on the alarm
                {
                    ((Alarm) alarmToOpen).setLocationTitle(locationItemToShow.getTitle());
                }
                AlarmDetailsActivityCompose.Companion.start(v.getContext(), alarmToOpen, locationItemToShow, AlarmPointOfOrigin.DASHBOARD_TILE);
            }
        }
    };
}
