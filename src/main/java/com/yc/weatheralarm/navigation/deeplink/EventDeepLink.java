/*
 * Opens the detail screen for one event, identified by the event_id query parameter, and can ask
 * that screen to add the event to favorites. The constructor parses the Uri once into fields.
 * getObservable can then load the event's LocationItem, and the build methods store that item so
 * the null call inside createTaskBuilder reuses it. Each intent built also logs the analytics
 * event.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.compose.event.EventDetailActivityCompose;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.helper.DetailPageDTO;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.RxUtil;

import timber.log.Timber;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public class EventDeepLink implements DeepLink {
    private static final String PARAM_ADD_TO_FAVORITES = "add_to_favorites";
    public static final String PARAM_EVENT_ID_VALUE = "event_id";
    private Uri uri;
    /**
     * Stays -1 when event_id is missing or not an integer; isValid then depends on how
     * DetailPageDTO judges -1.
     */
    private int parsedEventIdValue = -1;
    private boolean isAddToFavourites;
    private LocationItem locationItem;

    public EventDeepLink(Uri uri) {
        this.uri = uri;
        parseUri(uri);
    }
    private void parseUri(Uri uri) {
        if (uri != null && uri.getQueryParameterNames().contains(PARAM_EVENT_ID_VALUE)) {
            try {
                // With event_id=abc the parse throws NumberFormatException, which is logged. The
                // id stays -1, and add_to_favorites is never read because that line comes after
                // the parse.
                parsedEventIdValue = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(PARAM_EVENT_ID_VALUE)));
                isAddToFavourites = uri.getBooleanQueryParameter(PARAM_ADD_TO_FAVORITES, false);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public boolean isValid() {
        return DetailPageDTO.buildForEvent(parsedEventIdValue).isValid();
    }

    @Override
    public String getPath() {
        return DeepLink.PATH_NAME_EVENT;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public Intent buildFinalDestinationIntent(Object obj) {
        // A null argument keeps any item stored earlier, so createTaskBuilder can pass null and
        // still carry the location set by buildTaskStack(Object).
        if(obj != null) {
            locationItem = (LocationItem) obj;
        }
        Intent intent = new Intent(InjectorUtils.getAppContext(), EventDetailActivityCompose.class);
        intent.putExtra("bundle_detail_page_dto", DetailPageDTO.buildForEvent(parsedEventIdValue));
        intent.putExtra("event_id", parsedEventIdValue);
        intent.putExtra("bundle_add_to_favorite", isAddToFavourites);
        intent.putExtra("request_code", 25);
        if(locationItem != null) {
            intent.putExtra("bundle_location_item", locationItem);
        }
        trackFirebaseAnalytics();
        return intent;
    }

    @Override
    public TaskStackBuilder buildTaskStack(Object obj) {
        // This assigns without a null check, so a null argument clears a previously stored item.
        locationItem = ((LocationItem) obj);
        return createTaskBuilder();
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        return createTaskBuilder();
    }

    @NotNull
    private TaskStackBuilder createTaskBuilder() {
        Context appContext = InjectorUtils.getAppContext();
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(appContext);
        Intent dashboardIntent = new Intent(appContext, DashboardActivity.class);
        taskBuilder.addNextIntent(dashboardIntent);
        Intent intent = buildFinalDestinationIntent(null);
        if (intent != null) {
            taskBuilder.addNextIntent(intent);
        }
        return taskBuilder;
    }

    @NotNull
    @Override
    public Bundle getAnalyticsParams() {
        final var bundle = new Bundle();
        bundle.putInt("event_id", parsedEventIdValue);
        bundle.putBoolean("add_to_favorites", isAddToFavourites);
        return bundle;
    }

    @Override
    public Observable<LocationItem> getObservable() {
        // take(1) completes the stream after the first LocationItem, so subscribers get at most
        // one value.
        return RxUtil.INSTANCE.getEventData(parsedEventIdValue).take(1L);
    }
}
