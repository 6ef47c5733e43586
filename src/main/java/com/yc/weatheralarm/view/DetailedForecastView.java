/*
 * Builds one collapsible day row of a forecast list. It inflates a header and a detail container,
 * fills both from a single WOForecast, and hands header clicks to a CollapsibleClickListener that
 * toggles the container. The constructors store the forecast, the full list and the time-zone id
 * before init runs, because init builds the listener from them and calls populateView, which reads
 * them. After construction, setAlarm colours a marker line by the highest-priority alarm.
 * updateForecast passes a new list to the listener only, so the row's own text is not redrawn.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.ColapseViewState;
import com.yc.weatheralarm.helpers.CollapsibleClickListener;
import com.yc.weatheralarm.helpers.DateFormatHelper;
import com.yc.weatheralarm.helpers.ForecastSymbolHelper;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.LunarPhase;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import com.yc.weatheralarm.util.CollectionUtils;

public class DetailedForecastView extends LinearLayout {
    private Context ctx;

    public WOForecast forecastItem;
    /**
     * Starts as an empty list so the listener gets a non-null list when a short constructor is
     * used; the full constructor replaces it before init.
     */
    private List<WOForecast> forecastList = Collections.emptyList();

    public RelativeLayout rlHeaderContainer, layout;
    public ImageView icon, ivArrow;

    /**
     * Time-zone id used for the day name, sunrise/sunset and moon-phase times; it stays null
     * unless the full constructor sets it.
     */
    private String timeZone;
    /**
     * Assigned and hidden in populateView; only setAlarm makes it visible.
     */
    private View alarmLine;

    private CollapsibleClickListener collapseExpandListener;

    public DetailedForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, false);
    }

    public DetailedForecastView(Context context) {
        super(context);
        init(context, false);
    }

    /**
     * Fields are set before init because init passes forecastList and timeZone to the listener and
     * populateView reads forecastItem and timeZone; calling init first would render an empty row.
     */
    public DetailedForecastView(Context context, WOForecast forecastItem, boolean expanded, List<WOForecast> forecast, String timeZone) {
        super(context);
        this.forecastItem = forecastItem;
        forecastList = forecast;
        this.timeZone = timeZone;
        init(context, expanded);
    }

    private void init(Context context, boolean expanded) {
        this.ctx = context;
        // Attaching to this LinearLayout puts the inflated views under it, so the findViewById
        // calls that follow can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.detailed_forecast_item, this, true);

        rlHeaderContainer = findViewById(R.id.rlHeaderContainer);
        layout = findViewById(R.id.rlContainer);

        ivArrow = findViewById(R.id.ivArrow);
        ivArrow.setImageDrawable(ctx.getDrawable(com.yc.weatheralarm.core.R.drawable.ic_arrow_up));

        // expanded chooses the listener's starting state; the two short constructors always start
        // collapsed.
        ColapseViewState initialViewState = expanded ? ColapseViewState.VIEW_EXPANDED : ColapseViewState.VIEW_COLLAPSED;
        collapseExpandListener = new CollapsibleClickListener(getContext(), rlHeaderContainer, layout, initialViewState, timeZone);
        collapseExpandListener.setForecastList(forecastList);
        collapseExpandListener.setTimeZone(timeZone);
        rlHeaderContainer.setOnClickListener(collapseExpandListener);

        populateView();
    }

    private void populateView() {
        TextView dayName = findViewById(R.id.dayName);
        TextView currentDay = findViewById(R.id.dateMonthName);
        TextView minTemp = findViewById(R.id.minTemp);
        TextView maxTemp = findViewById(R.id.maxTemp);
        ImageView symbolIcon = findViewById(R.id.idLocationExtendedForecastIcon_Weather);
        alarmLine = findViewById(R.id.alarmLine);
        // Hidden by default so a row with no alarm shows no marker.
        alarmLine.setVisibility(INVISIBLE);
        TextView humidity = findViewById(R.id.idHumidity);
        TextView sunriseSunset = findViewById(R.id.idSunriseSunset);
        TextView sun = findViewById(R.id.sunView);
        TextView lunar = findViewById(R.id.idLunar);

        // With a null forecast, as from the one- and three-argument constructors, every field
        // keeps the layout's defaults.
        if (forecastItem != null) {
            dayName.setText(DateFormatHelper.getDayName(forecastItem.getDate(timeZone),getContext(), timeZone));
            currentDay.setText(DateFormatHelper.formatDayAndMonthShort(forecastItem.getDate()));
            // A missing value falls back to the no-data string, which still gets the degree sign:
            // a null minimum shows that string followed by °.
            String min = forecastItem.getTemperatureMin() != null ? String.valueOf(forecastItem.getTemperatureMin()) : ctx.getString(R.string.tile_no_data);
            String max = forecastItem.getTemperatureMax() != null ? String.valueOf(forecastItem.getTemperatureMax()) : ctx.getString(R.string.tile_no_data);
            maxTemp.setText(max + "\u00b0");
            minTemp.setText(min + "\u00b0");

            int icon = ForecastSymbolHelper.getResourceId(ctx, forecastItem.getSymbol(), forecastItem.getLunarPhase());
            // Only a positive resource id is applied; otherwise the icon keeps what the layout
            // set.
            if(icon > 0) {
                symbolIcon.setImageResource(icon);
            }
            String owm = forecastItem.getPrecipitationProbability() != null ? String.valueOf(forecastItem.getPrecipitationProbability()) : ctx.getString(R.string.tile_no_data);
            String qpf = forecastItem.getPrecipitationAmount() != null ? String.valueOf(forecastItem.getPrecipitationAmount()) : ctx.getString(R.string.tile_no_data);
            // Amount comes first, then probability: 2.5 and 60 give "2.5 mm / 60 %". Either value,
            // if missing, becomes the no-data string.
            String humidityText = new StringBuilder()
                    .append(qpf)
                    .append(" mm / ")
                    .append(owm)
                    .append(" %").toString();
            humidity.setText(humidityText);
            String sunText = (forecastItem.getInsolation() != null ? String.valueOf(forecastItem.getInsolation()) : ctx.getString(R.string.tile_no_data)) + " h";
            sun.setText(sunText);

            sunriseSunset.setText(forecastItem.getSunriseSunset(timeZone));
            int lunarIcon = setIcon(forecastItem.getLunarPhase());
            // The phase drawable goes on the left of the lunar text.
            lunar.setCompoundDrawablesWithIntrinsicBounds(lunarIcon, 0, 0, 0);

            lunar.setText(getLunarText(forecastItem.getLunarPhase(), forecastItem.getLunarPhasePercentage()));

        }
    }

    /**
     * Maps a phase to its drawable; null and any unlisted phase fall back to the waning image.
     */
    private int setIcon(LunarPhase lunarPhase) {
        if(lunarPhase == null)
            return R.drawable.waning;

        int lunarIcon;
        switch (lunarPhase) {
            case WAXING:
                lunarIcon = R.drawable.waxing;
                break;
            case WANING:
                lunarIcon = R.drawable.waning;
                break;
            case NEW_MOON:
                lunarIcon = R.drawable.new_moon;
                break;
            case FULL_MOON:
                lunarIcon = R.drawable.full_moon;
                break;
            default:
                lunarIcon = R.drawable.waning;
        }
        return lunarIcon;
    }

    /**
     * New and full moon show the event's clock time when a phase time exists, otherwise a plain
     * name. Waxing and waning append the percentage when present, so 40 gives "<waxing text> / 40
     * %".
     */
    private String getLunarText(LunarPhase lunarPhase, Integer lunarPhasePercentage) {
        if(lunarPhase == null)
            return ctx.getString(R.string.tile_no_data);
        switch (lunarPhase) {
            case NEW_MOON: {
                if(forecastItem.getLunarPhaseTime() != null) {
                    // The phase instant is moved into the row's zone before it is formatted as
                    // 24-hour HH:mm.
                    DateTime dt = new DateTime(forecastItem.getLunarPhaseTime()).withZone(DateTimeZone.forID(timeZone));
                    return getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_NewMoonTime, dt.toString("HH:mm"));
                }
                return getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_NewMoon);
            }
            case FULL_MOON: {
                if(forecastItem.getLunarPhaseTime() != null) {
                    DateTime dt = new DateTime(forecastItem.getLunarPhaseTime()).withZone(DateTimeZone.forID(timeZone));
                    return getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_FullMoonTime, dt.toString("HH:mm"));
                }
                return getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_FullMoon);
            }
            case WAXING:{
                StringBuilder text = new StringBuilder();
                text.append(getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_Waxing));
                if(lunarPhasePercentage != null) {
                    text.append(" / ");
                    text.append(lunarPhasePercentage);
                    text.append(" %");
                }
                return text.toString();
            }
            case WANING: {
                StringBuilder text = new StringBuilder();
                text.append(getResources().getString(com.yc.weatheralarm.core.R.string.LunarPhase_Waning));
                if(lunarPhasePercentage != null) {
                    text.append(" / ");
                    text.append(lunarPhasePercentage);
                    text.append(" %");
                }
                return text.toString();
            }
            default:
                return ctx.getString(R.string.tile_no_data);
        }
    }

    /**
     * Picks the alarm ranked highest by AlarmPriorityFunction, or the first element if that gives
     * null, and colours the marker with AlarmHelper's colour for it. A null or empty list changes
     * nothing, so a marker shown earlier stays visible.
     */
    public void setAlarm(List<IAlarm> alarms){
        if(!CollectionUtils.isEmpty(alarms)) {
            AlarmPriorityFunction f = new AlarmPriorityFunction();
            IAlarm alarm = (IAlarm) CollectionsKt.maxByOrNull(alarms, f);
            if(alarm == null)
                alarm = CollectionsKt.getOrNull(alarms,0);
            if(alarm == null)
                return;
            alarmLine.setVisibility(VISIBLE);
            alarmLine.setBackgroundColor(AlarmHelper.getAlarmColor(alarm));
        }
    }

    /**
     * Only the listener receives the new list; forecastItem and the row's text stay as they were.
     */
    public void updateForecast(List<WOForecast> forecast) {
        collapseExpandListener.setForecastList(forecast);
    }
}
