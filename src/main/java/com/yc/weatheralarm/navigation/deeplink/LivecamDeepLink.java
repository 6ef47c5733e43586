/*
 * Opens the detail screen for one live camera, given by the cam_id query parameter. The id is
 * parsed once in the constructor. getObservable loads the camera's LocationItem, and the build
 * methods keep that item in a field so the null call inside createTaskBuilder still adds it to the
 * intent. The back stack puts the dashboard below the detail screen, and each built intent logs
 * the analytics event.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.DetailActivity;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.LocationItem;
import com.yc.weatheralarm.model.helper.DetailPageDTO;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.RxUtil;

import timber.log.Timber;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

public class LivecamDeepLink implements DeepLink {
    private Uri uri;
    /**
     * Stays -1 when cam_id is missing or not an integer; for example, cam_id=x logs a
     * NumberFormatException and leaves -1.
     */
    private int liveCamId = -1;
    private LocationItem locationItem;

    public LivecamDeepLink(Uri uri) {
        this.uri = uri;
        parseUri(uri);
    }
    private void parseUri(Uri uri) {
        if (uri != null && uri.getQueryParameterNames().contains("cam_id")) {
            try {
                liveCamId = Integer.parseInt(Objects.requireNonNull(uri.getQueryParameter("cam_id")));
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public boolean isValid() {
        return DetailPageDTO.buildForLivecam(liveCamId, 0).isValid();
    }

    @Override
    public String getPath() {
        return DeepLink.PATH_NAME_LIVECAM;
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public Intent buildFinalDestinationIntent(Object obj) {
        // A null argument keeps any earlier item, so the item set by buildTaskStack(Object)
        // survives the null call from createTaskBuilder.
        if(obj != null) {
            locationItem = (LocationItem) obj;
        }
        final Intent intent = new Intent(InjectorUtils.getAppContext(), DetailActivity.class);
        intent.putExtra("bundle_should_navigate_page", true);
        intent.putExtra("bundle_detail_page_dto", DetailPageDTO.buildForLivecam(liveCamId, 0));
        // Whether the livecam section opens expanded follows the application-wide livecam switch,
        // not the Uri.
        intent.putExtra("bundle_show_livecam_expanded", WeatherAlarmApplication.Companion.isLivecamEnabled());
        intent.putExtra("request_code", 25);
        if(locationItem != null) {
            intent.putExtra("bundle_location_item", locationItem);
        }
        trackFirebaseAnalytics();
        return intent;
    }

    @Override
    public TaskStackBuilder buildTaskStack(Object obj) {
        // Unlike EventDeepLink, a null argument here leaves the stored item unchanged.
        if(obj != null) {
            locationItem = (LocationItem) obj;
        }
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
        // The dashboard goes in first, so it sits under the detail screen and Back returns to it.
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
        bundle.putInt("cam_id", liveCamId);
        return bundle;
    }

    @Override
    public Observable<LocationItem> getObservable() {
        // Unlike EventDeepLink's stream, this one is not limited with take(1) here.
        return RxUtil.INSTANCE.getLivecamIdLocationItemData(liveCamId, true);
    }
}
