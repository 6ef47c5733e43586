/*
 * Defines the contract that each deep link destination implements. It lists the path names that
 * the factory matches against a link's last path segment, a validity check, builders for the
 * destination Intent and for a back stack, and an optional Observable for loading data first.
 * Implementations supply their own analytics values, and the shared tracking method adds the path
 * to them before logging one event.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper;

import io.reactivex.rxjava3.core.Observable;

public interface DeepLink {
    String PARAM_PATH = "path";
    String PARAM_ADD_TO_FAVORITES = "add_to_favorites";

    String PATH_WEB = "web";
    String PATH_MAP = "map";
    String PATH_EMERGENCY_NUMBERS = "emergency-numbers";
    String PATH_RECOMMEND = "recommend";
    String PATH_PA_TEMPLATE = "personal-alarm-template";
    String PATH_TEXT_FORECAST = "text-forecast";
    String PATH_NAME_REGISTRATION = "register";
    String PATH_NAME_SEARCH = "search";
    String PATH_NAME_DASHBOARD = "dashboard";
    String PATH_NAME_PROFILE = "profile";
    String PATH_NAME_EVENT = "event";
    String PATH_NAME_EVENT_SEARCH = "event-search";
    String PATH_NAME_LIVECAM = "livecam";
    String PATH_NAME_LIVECAM_LIST = "livecam-list";
    String PATH_NAME_LIVECAM_LIST_ALL = "livecam-list-all";
    String PATH_NAME_WATER = "water";
    String PATH_NAME_LOCATION = "location";

    String PATH_NAME_WATER_STATIONS_LIST = "water-stations-list";
    String PATH_NAME_METEO_ALARM = "meteo-alarm";
    String PATH_NAME_INFO_ALARM = "info-alarm";
    String PATH_NAME_FIRE_ALARM = "fire-alarm";
    String PATH_NAME_FLOOD_ALARM = "flood-alarm";
    String PATH_NAME_PERSONAL_ALARM = "personal-alarm";

    /**
     * Implementations decide this from the values they parsed out of the Uri; the invalid fallback
     * always answers false.
     */
    boolean isValid();
    Uri getUri();

    // The two overloads delegate to each other; implementations override at least one of them.
    default Intent buildFinalDestinationIntent(Object obj) {
        return buildFinalDestinationIntent();
    }

    default Intent buildFinalDestinationIntent() {
        return buildFinalDestinationIntent(null);
    }

    default TaskStackBuilder buildTaskStack(Object obj) {
        return buildTaskStack();
    }

    /**
     * Only this overload is abstract. The Object overload defaults to ignoring its argument and
     * calling this one, so link types that need the argument override both.
     */
    TaskStackBuilder buildTaskStack();

    @NonNull
    Bundle getAnalyticsParams();

    String getPath();

    /**
     * Defaults to null, so callers must handle a missing Observable for link types that load
     * nothing. The overrides in EventDeepLink and LivecamDeepLink emit LocationItem, which is the
     * type their build methods cast the Object argument to.
     */
    default Observable getObservable() {
        return null;
    }

    /**
     * The Bundle from getAnalyticsParams is written to here, so each call must return a fresh
     * instance. The path is stored under both "app.linkpath" and the path key before the event is
     * sent.
     */
    default void trackFirebaseAnalytics() {
        final var params = getAnalyticsParams();
        params.putString("app.linkpath", getPath());
        params.putString(PARAM_PATH, getPath());
        FirebaseAnalyticsHelper.trackFirebaseEvent("deep_link_open", params);
    }
}
