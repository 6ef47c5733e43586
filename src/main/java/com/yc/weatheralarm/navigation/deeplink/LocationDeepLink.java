/*
 * Turns a location link into a DetailActivity intent for the id in its poi_id parameter, which the
 * constructor parses once. The task-stack methods put the dashboard beneath that intent. A
 * LocationItem passed to either data-taking method is kept, so later builds still attach it. The
 * same parsed id drives validity, analytics and the item lookup.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.helper.DetailPageDTO;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.RxUtil;

import timber.log.Timber;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * poiId is also locationId
 */
public class LocationDeepLink implements DeepLink {
    public static final String PARAM_POI_ID = "poi_id";
    /**
     * Stays 0 when the parameter is missing or not an integer; "?poi_id=123" gives 123.
     */
    private int parsedPoiId = 0;
    private Uri uri;

    private boolean isAddToFavourites;

    private LocationItem locationItem;

    public LocationDeepLink(Uri uri) {
        this.uri = uri;

        parseUri(uri);
    }


    @NotNull
    private TaskStackBuilder createTaskBuilder() {
        Context context = InjectorUtils.getAppContext();
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(context);
        Intent backIntent = new Intent(context, DashboardActivity.class);
        taskBuilder.addNextIntent(backIntent);
        // Passing null keeps any LocationItem already stored by buildTaskStack(Object), so that
        // item still reaches the detail intent.
        Intent forwardIntent = buildFinalDestinationIntent(null);
        if (forwardIntent != null) {
            taskBuilder.addNextIntent(forwardIntent);
        }
        return taskBuilder;
    }

    private void parseUri(Uri uri) {
        if (uri != null && uri.getQueryParameterNames().contains(PARAM_POI_ID)) {
            try {
                // A parameter present without a value makes requireNonNull throw, and text such as
                // "abc" makes parseInt throw; both are logged and leave the id at 0.
                parsedPoiId = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter(PARAM_POI_ID)));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }


    @Override
    public Intent buildFinalDestinationIntent(Object data) {
        if (data != null) {
            // The caller must pass a LocationItem, since any other type fails this cast.
            locationItem = (LocationItem) data;
        }

        // The flag is read on every build rather than in the constructor, so getAnalyticsParams
        // reports false until this method has run. The values "0" or "false" give false, and any
        // other value gives true.
        this.isAddToFavourites = uri.getBooleanQueryParameter("add_to_favorites", false);

        Intent detailIntent = new Intent(InjectorUtils.getAppContext(), DetailActivity.class);
        detailIntent.putExtra("bundle_should_navigate_page", true);
        detailIntent.putExtra("bundle_detail_page_dto", DetailPageDTO.buildForPoiId(parsedPoiId));
        detailIntent.putExtra("bundle_add_to_favorite", isAddToFavourites);
        detailIntent.putExtra("request_code", 25);
        if (locationItem != null) {
            detailIntent.putExtra("bundle_location_item", locationItem);
        }
        trackFirebaseAnalytics();
        return detailIntent;
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        return createTaskBuilder();
    }

    @Override
    public TaskStackBuilder buildTaskStack(Object data) {
        if (data != null) {
            locationItem = (LocationItem) data;
        }

        return createTaskBuilder();
    }

    @Override
    @NotNull
    public Bundle getAnalyticsParams() {
        Bundle params = new Bundle();
        params.putInt("poi_id", parsedPoiId);
        params.putBoolean("add_to_favorites", isAddToFavourites);
        return params;
    }


    @Override
    public Observable<LocationItem> getObservable() {
        return RxUtil.INSTANCE.getLocationItemData(parsedPoiId, true);
    }


    @Override
    public String getPath() {
        return "location";
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isValid() {
        // Validity comes from the DTO built from the same id the intent carries, so an unparsed id
        // of 0 is judged there too.
        return DetailPageDTO.buildForPoiId(parsedPoiId).isValid();
    }

}
