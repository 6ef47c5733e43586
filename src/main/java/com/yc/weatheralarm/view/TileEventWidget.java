/*
 * Renders a dashboard tile for a location's event, showing a title, a location, a background, an
 * event image, either a date block with a day count or a status label, and a bell icon.
 * onFinishInflate binds the child views and must run before setData, which casts the Tile to a
 * LocationItem and fills the views. setTextLabel sorts the event into upcoming, expired or
 * not-selected from the favorite's chosen dates and the event's own dates. setBell chooses the on
 * or off icon, and setBellVisible shows the bell only when the event has dates. Loading,
 * connectivity and edit mode can hide or restore the bell.
 */
package com.yc.weatheralarm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.graphics.ContextActivityUtils;

import com.bumptech.glide.Glide;
import com.yc.weatheralarm.activities.BasicActivity;
import com.yc.weatheralarm.activities.DashboardActivityNavigationInterface;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.common.BackgroundHelper;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.helpers.DateFormatHelper;
import com.yc.weatheralarm.helpers.ViewHolder;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.Tile;
import com.yc.weatheralarm.model.TileSize;
import com.yc.weatheralarm.receivers.NotificationHelper;
import com.yc.weatheralarm.util.DashboardRefreshHelper;
import com.yc.weatheralarm.util.TimeUtil;

import com.yc.weatheralarm.util.CollectionUtils;

import timber.log.Timber;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;

import app.ui.ViewUtils;

public class TileEventWidget extends FrameLayout implements TileWidget {

    /**
     * Assigned only by setData, and dereferenced by almost every other method, so those methods
     * need setData to have run first.
     */
    private LocationItem item;

    private TextView tvTitle;
    private TextView tvLocation;
    private TextView tvDateCounter;
    private TextView tvSelectedDate;
    private TextView eventLabel;
    private ImageView ivBackground;
    private ImageView bell;
    private ImageView ivCalendarIcon;
    private ImageView eventImage;

    private DashboardActivityNavigationInterface dashboardActivityNavigationInterface;
    /**
     * Set by setEditMode; while true, setBellVisibility returns early when not loading and leaves
     * the bell as it is.
     */
    private boolean isInEditMode;

    public TileEventWidget(Context context) {
        super(context);
    }

    public TileEventWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Compares against the current instant through Joda's DateTime, including the time of day.
     */
    private static Boolean isBeforeNow(Date date) {
        return new DateTime(date).isBeforeNow();
    }

    /**
     * An empty list yields true, which is why callers check for a non-empty list first.
     */
    private boolean checkIfAllDatesInThePast(List<Date> dates) {
        for (Date date: dates) {
            if (!TimeUtil.isBeforeToday(date)) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private List<Date> getChosenDates() {

        List<Date> chosenDates;

        // A null item or favorite throws here; the exception is logged and replaced by an empty
        // list, so callers can test for emptiness instead of null.
        try {
            chosenDates = item.getFavorite().getChosenDates();
        } catch (NullPointerException e) {
            Timber.e(e);
            chosenDates = Collections.emptyList();
        }
        return chosenDates;
    }

    private CharSequence getDaysCountText(Date date) {
        int daysCount = DateFormatHelper.getNumberOfDaysUntilDate(date);
        // Zero days selects the "today" string; any other count is passed both as the plural
        // quantity and as the format argument, so 3 selects and fills the plural form for 3.
        if (daysCount == 0) {
        return getContext().getString(R.string.Day_Today);
        } else {
        return getContext().getResources().getQuantityString(com.yc.weatheralarm.R.plurals.Event_Tiles_DaysNumber, daysCount, daysCount);
        }
    }

    private String getShortEventDate(Date date) {
        return DateFormatHelper.formatShortEventDate(date);
    }

    private Date getValidEventDate() {
        // Calls get(0) directly, so an empty list would throw; its only caller runs after a
        // non-empty, not-all-past check, so the loop below always finds a date. For example,
        // yesterday, tomorrow and next week yield tomorrow.
        Date eventDate = item.getFavorite().getChosenDates().get(0);

        if (TimeUtil.isBeforeToday(eventDate)) {

            for (Date date : item.getFavorite().getChosenDates()) {

                if (!TimeUtil.isBeforeToday(date)) { // first chosen date that is not in the past
                    eventDate = date;
                    break;
                }
            }
        }
        return eventDate;
    }

    @Override
    public Tile getData() {
        return item;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), com.yc.weatheralarm.R.layout.tile_event_layout, this);

        tvTitle = ViewHolder.get(this, com.yc.weatheralarm.R.id.idLocationTextItemTitle);
        tvLocation = ViewHolder.get(this, com.yc.weatheralarm.R.id.tvLocation);
        tvDateCounter = ViewHolder.get(this, com.yc.weatheralarm.R.id.tvTimeLeft);
        tvSelectedDate = ViewHolder.get(this, com.yc.weatheralarm.R.id.tvSelectedDate);
        eventLabel = ViewHolder.get(this, com.yc.weatheralarm.R.id.idInfoText);
        ivBackground = ViewHolder.get(this, com.yc.weatheralarm.R.id.background);
        bell = ViewHolder.get(this, com.yc.weatheralarm.R.id.bell);
        ivCalendarIcon = ViewHolder.get(this, com.yc.weatheralarm.R.id.ivCalendarIcon);
        eventImage = ViewHolder.get(this, com.yc.weatheralarm.R.id.eventImage);

        // The bell and the whole tile share this listener, and performOnClickAction tells them
        // apart by view id.
        bell.setOnTouchListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void performOnClickAction(final View view) {
        ViewUtils.disableClickBriefly(view);
        increaseAppRateCounter();

        DashboardRefreshHelper.INSTANCE.setDashboardRefreshInterval();

        if (view.getId() == com.yc.weatheralarm.R.id.bell) {

            // The cast assumes the view's context resolves to a BasicActivity; any other activity
            // throws ClassCastException.
            BasicActivity basicActivity = (BasicActivity) ContextActivityUtils
                    .getActivity(view.getContext());

            TileWidgetHelper.onBellSelectedAction(basicActivity, item);
        } else {
            // Needs setDashboardNavigationInterface to have been called, otherwise this throws
            // NullPointerException.
            dashboardActivityNavigationInterface.navigateToPage(item);
        }
    }

    @Override
    public void setBellVisibility(boolean isLoading) {

        // INVISIBLE rather than GONE, so the bell keeps its layout space while loading.
        if (isLoading) {
            setBellVisible(false);
            return;
        } else {

            // Offline or in edit mode, the method returns without touching the icon or the
            // visibility, so whatever was shown before stays.
            if (!ConnectivityHelper.isConnected() || isInEditMode) {
                return;
            }

            if (item != null && item.getFavorite() != null){

                List<Date> chosenDates = getChosenDates();

                List<Date> eventDates = null;

                if (item.getEventData() != null) {
                    eventDates = item.getEventData().getDates();
                }

                // The icon starts as on when any date is chosen, still subject to the push and
                // notification checks in setBell.
                setBell(!item.getFavorite().getChosenDates().isEmpty());

                // The icon is turned off only when both lists are non-empty and every date in each
                // is before today; a past chosen date with a future event date keeps it on.
                if (!CollectionUtils.isNullOrEmpty(chosenDates) && checkIfAllDatesInThePast(chosenDates)
                        && !CollectionUtils.isNullOrEmpty(eventDates) && checkIfAllDatesInThePast(eventDates)) {
                    setBell(false);
                }
            }
            // Reached even when item or favorite is null, and setBellVisible still requires event
            // dates before showing the bell.
            setBellVisible(true);
        }
    }

    @Override
    public void setDashboardNavigationInterface(@NonNull DashboardActivityNavigationInterface dashboardActivityNavigationInterface) {
        this.dashboardActivityNavigationInterface = dashboardActivityNavigationInterface;
    }

    @Override
    public void setData(Tile data) {

        // Any Tile that is not a LocationItem throws ClassCastException here.
        item = (LocationItem) data;

        tvTitle.setText(item.getTitle());
        tvLocation.setText(item.getPoiInfo().getLocationTitle());

        // Hides the location pin when the location title is empty, so the pin never appears
        // without text beside it.
        if (tvLocation.getText().toString().isEmpty()) {
            findViewById(com.yc.weatheralarm.R.id.idLocationIcon).setVisibility(GONE);
        } else {
            findViewById(com.yc.weatheralarm.R.id.idLocationIcon).setVisibility(VISIBLE);;
        }
        setBackground();
        setEventImage();
        // Resets the date block and calendar icon to the defaults for past or unselected dates
        // before setTextLabel overrides them for upcoming events.
        findViewById(com.yc.weatheralarm.R.id.dateTimeLayout).setVisibility(GONE);
        ivCalendarIcon
                .setImageDrawable(getContext()
                .getDrawable(com.yc.weatheralarm.R.drawable.ic_tile_event_calendar));
        setBell(false);
        setTextLabel();

        // Calls setBellVisible(true) again after setTextLabel. This undoes the hiding done by
        // updateUIforPastEvents, so the bell shows whenever the event has dates. The icon keeps
        // whatever setTextLabel chose over the "off" default set above.
        setBellVisible(true);
    }

    private void setBackground() {
        BackgroundHelper.setEventTileBackground(getContext(), ivBackground);
    }

    private void setBell(boolean enabled) {
        // The on icon needs three things: the caller asks for it, push is allowed in the app, and
        // system notifications are enabled.
        enabled = enabled && WeatherAlarmApplication.Companion.getInstance().isPushAllowed() && NotificationHelper.areNotificationsEnabled(getContext());

        bell.setImageResource(enabled ? com.yc.weatheralarm.R.drawable.ic_alarm_on : com.yc.weatheralarm.R.drawable.ic_alarm_off);
    }

    private void setBellVisible(boolean enabled) {
        // Null event data or an empty date list forces INVISIBLE whatever the caller passes.
        enabled = enabled && item.getEventData() != null && item.getEventData().getDates().size() > 0 ;

        bell.setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    private void setEventImage() {

        eventImage.setVisibility(showEventImage() ? VISIBLE : GONE);

        // A missing or empty URL falls back to the bundled event drawable; otherwise Glide loads
        // the image into the view asynchronously.
        String url = item.getEventData() != null ? item.getEventData().getEventBackgroundSmall() : "";

        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(eventImage);
        } else {
            eventImage.setImageDrawable(getContext().getDrawable(com.yc.weatheralarm.R.drawable.event));
        }
    }

    private void setTextLabel() {
        List<Date> chosenDates = getChosenDates();

        List<Date> eventDates = null;

        if (item.getEventData() != null) {
            eventDates = item.getEventData().getDates();
        }

        // Without event data the label and icons keep the defaults the caller set.
        if (eventDates == null) {
            return;
        }

        // With chosen dates, any date from today on means upcoming; all chosen and all event dates
        // past means expired; any other mix shows "date not selected".
        if (!CollectionUtils.isNullOrEmpty(chosenDates)) {
            if (!checkIfAllDatesInThePast(chosenDates)) {
                updateUIForUpcomingEvents();
            } else if (!CollectionUtils.isNullOrEmpty(eventDates) && checkIfAllDatesInThePast(eventDates)) {
                updateUIforPastEvents();
            } else {
                eventLabel.setVisibility(VISIBLE);
                eventLabel.setText(R.string.Event_Tiles_DateNotSelected);
            }
        } else {

            // no chosen dates: decide from the event's own dates
            DateTileFunction dateSFunction = new DateTileFunction();
            // Kotlin's all returns true for an empty list, so an event with no dates and no chosen
            // dates is shown as expired.
            if (CollectionsKt.all(eventDates, dateSFunction))
                updateUIforPastEvents();
             else {
                eventLabel.setVisibility(VISIBLE);
                eventLabel.setText(R.string.Event_Tiles_DateNotSelected);
            }
        }
    }

    public static Boolean isBeforeNow2(Date date) {
        return isBeforeNow(date);
    }

    private boolean showEventImage() {
        // Compares the stored size value with COLLAPSED, so only collapsed tiles hide the event
        // image.
        return item.getTileSize() != TileSize.COLLAPSED.getValue();
    }

    private void updateUIForUpcomingEvents() {
        // Turns visibility back on before the date fields are filled, undoing any hiding left from
        // an earlier past-event render.
        setBellVisible(true);

        Date validDate = getValidEventDate();

        eventLabel.setVisibility(GONE);
        findViewById(com.yc.weatheralarm.R.id.dateTimeLayout).setVisibility(VISIBLE);
        ivCalendarIcon.setImageDrawable(getContext().getDrawable(com.yc.weatheralarm.R.drawable.ic_tile_event_calendar_checked));
        tvSelectedDate.setText(getShortEventDate(validDate));
        tvDateCounter.setText(getDaysCountText(validDate));
        setBell(true);
    }

    private void updateUIforPastEvents() {

        eventLabel.setVisibility(VISIBLE);
        findViewById(com.yc.weatheralarm.R.id.dateTimeLayout).setVisibility(GONE);
        ivCalendarIcon.setImageDrawable(getContext().getDrawable(com.yc.weatheralarm.R.drawable.ic_tile_event_calendar));
        eventLabel.setText(R.string.Event_Tiles_EventExpired);

        setBell(false);
        setBellVisible(false);
    }


    @Override
    public void setEditMode(boolean editable) {
        Timber.d("editable:%s", editable);
        isInEditMode = editable;
        // Hides the bell while editing; leaving edit mode restores it through the branch below.
        if (editable) {
            bell.setVisibility(INVISIBLE);
        } else {
            // A bell that is not INVISIBLE gets its state recomputed from the item. A bell that is
            // still INVISIBLE, such as one hidden by edit mode, is made VISIBLE when the event has
            // dates, without checking connectivity.
            if (bell.getVisibility() != INVISIBLE) {
                setBellVisibility(item.isLoading());
            } else {
                setBellVisible(true);
            }
        }
    }

    @Override
    public void setResizeMode() {

        // Re-runs the label and the image after a size change, because the tile size decides
        // whether showEventImage shows the image.
        setTextLabel();
        setEventImage();
    }
}
