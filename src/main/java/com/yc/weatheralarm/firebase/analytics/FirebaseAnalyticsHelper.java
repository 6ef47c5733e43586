/*
 * Static helpers that send analytics to both Firebase Analytics and the Adobe MobileCore SDK.
 * trackFirebaseEvent logs to Firebase, then converts the same Bundle into a string map for
 * MobileCore.trackAction. Screens go to Firebase through trackScreenName and to Adobe through
 * trackAdobeScreen, which merges shared analytics data with caller data. Adobe calls catch and log
 * any exception instead of throwing. The nested annotation types hold the event, parameter,
 * user-property and screen-name string constants used with these calls.
 */
package com.yc.weatheralarm.firebase.analytics;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.adobe.marketing.mobile.MobileCore;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yc.weatheralarm.helpers.AnalyticsDataConstants;
import com.yc.weatheralarm.util.InjectorUtils;

import timber.log.Timber;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsHelper {

    /**
     * Adobe keys use an app. namespace: "canton" becomes "app.canton", while an already prefixed
     * "app.canton" is returned unchanged, so keys never get a double prefix.
     */
    private static String appendAppPrefixToEventNames(@NonNull String key) {
        if (key.startsWith("app.")) {
            return key;
        }
        return "app.".concat(key);
    }

    private static void trackAdobeEvent(@NonNull String eventName) {
        trackAdobeEvent(eventName, null);
    }

    /**
     * Sends an Adobe state (screen) call. The order of puts sets precedence: shared data goes in
     * first, caller contextData then overrides matching keys, and PAGE_NAME is written last so it
     * always holds screenName. A null contextData just skips the merge, and any exception is
     * caught and logged through Timber so analytics never breaks the caller.
     */
    public static void trackAdobeScreen(String screenName, Map<String, String> contextData) {
        try {
            // Copies into a fresh HashMap so the puts below do not alter the shared data map
            // itself.
            HashMap<String, String> data = new HashMap<>(AnalyticsDataConstants.INSTANCE.getSharedAnalyticsData());
            if (contextData != null) {
                data.putAll(contextData);
            }
            data.put(Params.PAGE_NAME, screenName);
            MobileCore.trackState(screenName, data);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * params may be null; the Adobe side then sends only the link name.
     */
    public static void trackFirebaseEvent(@NonNull String eventName, Bundle params) {
        // log the event through the Firebase measurement client, then mirror it to Adobe
        FirebaseAnalytics.getInstance(InjectorUtils.getAppContext()).logEvent(eventName, params);
        trackAdobeEvent(eventName, params);
    }

    /**
     * Firebase-only screen report that uses the activity's simple class name as the screen class,
     * so activity must not be null; Adobe screens need a separate trackAdobeScreen call.
     */
    public static void trackScreenName(Activity activity, String screenName) {
        FirebaseAnalytics.getInstance(InjectorUtils.getAppContext())
                .setCurrentScreen(activity, screenName, activity.getClass().getSimpleName());
    }

    /**
     * Flattens a Bundle into Adobe context data: each non-null value is stringified with
     * toString() and stored under its key with the app. prefix, and null values are dropped.
     * Example: Bundle {alarm_type="storm", poi_id=42} becomes {app.alarm_type="storm",
     * app.poi_id="42", app.linkname=eventName}.
     */
    private static void trackAdobeEvent(@NonNull String eventName, Bundle params) {
        try {
            HashMap<String, String> data = new HashMap<>();
            if (params != null) {
                for (String key : params.keySet()) {
                    Object value = params.get(key);
                    if (value != null) {
                        data.put(appendAppPrefixToEventNames(key), value.toString());
                    }
                }
            }
            // Added after the loop, so LINK_NAME overrides any Bundle entry whose prefixed key is
            // also app.linkname, e.g. a key "linkname".
            data.put(Params.LINK_NAME, eventName);
            MobileCore.trackAction(eventName, data);
        } catch (Exception e) {
            // Errors from the Adobe SDK or from reading the Bundle are logged and not rethrown, so
            // the Firebase event already logged is unaffected.
            Timber.e(e);
        }
    }

    /**
     * Shorthand for an event without parameters; passes a null Bundle to both Firebase and Adobe.
     */
    public static void trackFirebaseEvent(@NonNull String eventName) {
        trackFirebaseEvent(eventName, null);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Events {

        /**
         * Event names go to Firebase as they are, and to Adobe as the action name and LINK_NAME
         * value, without the app. prefix, which applies only to parameter keys.
         */
        public static final String PERSONAL_ALARM_SELECT_TEMPLATE = "personal_alarm_select_template";
        public static final String PERSONAL_ALARM_ADD_ALARM = "personal_alarm_add_alarm";
        public static final String PERSONAL_ALARM_LOGIN_START = "personal_alarm_login_start";
        public static final String PERSONAL_ALARM_EDIT = "personal_alarm_edit";
        public static final String PERSONAL_ALARM_DELETE = "personal_alarm_delete";
        public static final String PERSONAL_ALARM_ACTIVATE = "personal_alarm_activate";
        public static final String PERSONAL_ALARM_ACTIVATE_NOTIFICATION = "personal_alarm_activate_notification";
        public static final String PERSONAL_ALARM_DEACTIVATE = "personal_alarm_deactivate";
        public static final String PERSONAL_ALARM_DEACTIVATE_NOTIFIFCATION = "personal_alarm_deactivate_notification";
        public static final String PERSONAL_ALARM_SHARE = "personal_alarm_share";

        //app events
        public static final String OPEN_SEARCH = "open_search";
        public static final String PRIVACY_PAGE_OPEN = "privacy_page_open";
        public static final String TERMS_PAGE_OPEN = "terms_page_open";
        public static final String APP_CLEAR_DATA = "app_clear_data";
        public static final String FAQ_PAGE_OPEN = "faq_page_open";
        public static final String RATE_APP = "rate_app";
        public static final String CHANGELOG_PAGE_OPEN = "changelog_page_open";
        public static final String APP_SHARE = "app_share";
        public static final String TIPS_TRICKS_PAGE_OPEN = "tips_tricks_page_open";

        public static final String INFO_ALARM_ACTION = "info_alarm_action";
        public static final String INFO_ALARM_SHARE = "info_alarm_share";
        public static final String ALARM_DETAIL_SPONSOR_OPEN = "alarm_detail_sponsor_open";

        public static final String DELETE_USER_ACCOUNT = "delete_user_account";

        public static final String MAP_PRECIPITATION_SHARE = "map_precipitation_share";
        public static final String MAP_LIGHTNING_SHARE = "map_lightning_share";
        public static final String MAP_FLOOD_SHARE = "map_flood_share";
        public static final String MAP_WATER_SHARE = "map_water_share";
        public static final String MAP_STORM_SHARE = "map_storm_share";
        public static final String MAP_FORECAST_SHARE = "map_forecast_share";
        public static final String INSURANCE_CLAIM = "insurance_claim";
        public static final String FORECAST_SHARE = "forecast_share";
        public static final String SPONSOR_OPEN = "sponsor_open";

        public static final String ALARM_SHARE = "alarm_share";
        public static final String EVENT_SHARE = "event_share";
        public static final String WATER_STATION_SHARE = "water_station_share";
        public static final String TEXT_FORECAST_SHARE = "text_forecast_share";
        public static final String EVENTS_OPEN = "events_open";
        public static final String LIVECAM_SHARE = "livecam_share"; // livecam detail
        public static final String LIVECAM_LIST_SHARE = "livecam_list_share"; // share a list of livecams
        public static final String MAP_LIVECAM_SHARE = "map_livecam_share"; // livecam map share
        public static final String LIVECAM_OPEN = "livecam_open";
        public static final String WATER_STATION_OPEN = "water_station_open";
        public static final String MAP_FIRE_SHARE = "map_fire_share";
        public static final String MAP_WATER_LIST_SHARE = "water_list";
        /**
         * The logged names here differ from the constant names: MAP_WATER_LIST_SHARE logs
         * water_list and MAP_WATER_MAP_SHARE logs water_map.
         */
        public static final String MAP_WATER_MAP_SHARE = "water_map";
        public static final String ADD_TO_FAVORITE = "add_to_favorite";
        public static final String ADD_TO_FAVORITE_IWD = "add_to_favorite_iwd";
        public static final String ALARM_OPEN_DETAIL_IBW = "alarm_open_detail_ibw";
        public static final String ALARM_DETAIL_OPEN_LINK_IBW = "ibw_link_open";
        public static final String DEEP_LINK_OPEN = "deep_link_open";

        public static final String REGISTRATION_FINISHED = "registration_finished";
        public static final String PROFILE_GOOGLE_LOGIN = "profile_google_login";

        public static final String SCREEN_VIEW = "screen_view";
        public static final String FIRST_OPEN = "first_open";
        public static final String SESSION_START = "session_start";
        public static final String BLOG_OPEN = "blog_open";
        public static final String MYEVENT_WETTER_OPEN = "myevent_wetter_open";

    }

    /**
     * Keys for event Bundles and Adobe context data. Values already starting with app. pass
     * through appendAppPrefixToEventNames unchanged; the others, such as canton, gain the prefix
     * on the Adobe side but reach Firebase without it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {

        public static final String PREVIOUS_APP_VERSION = "app.previousappversion";


        public static final String APP_CANTON= "app.canton";
        /**
         * APP_POI_ID holds app.pod_id, while POI_ID becomes app.poi_id after prefixing, so the two
         * keys stay separate in Adobe data.
         */
        public static final String APP_POI_ID= "app.pod_id";

        /**
         * This class writes these two itself: PAGE_NAME in screen calls and LINK_NAME in action
         * calls.
         */
        public static final String PAGE_NAME = "app.pagename";
        public static final String LINK_NAME = "app.linkname";
        /**
         * LINK has no app. prefix, so in Adobe data it becomes app.link, separate from LINK_PATH.
         */
        public static final String LINK = "link";
        public static final String LINK_PATH = "app.linkpath";

        public static final String LINK_PAGE_NAME = "app.linkpagename";
        public static final String TEMPLATE_NAME = "app.template_name";


        public static final String CANTON = "canton";
        public static final String WATER_STATION = "water_station";
        public static final String LIVECAM = "livecam";
        public static final String SPONSOR = "sponsor";
        public static final String FAVORITE_TYPE = "favorite_type";
        public static final String ALARM_TYPE = "alarm_type";
        public static final String STORM_TYPE = "storm_type";
        public static final String HAS_INTERNET_CONNECTION = "has_internet_connection";
        public static final String DEVICE_ID = "device_id";
        public static final String USER_ID = "user_id";
        public static final String TRIGGER_BY = "trigger_by";
        public static final String WIDGET_SIZE = "widget_size";
        public static final String SHARED_WITH= "shared_with";
        public static final String POI_ID= "poi_id";
    }

    /**
     * Names for user properties, which no method in this class sets. Their case varies, from
     * app_start_counter to AppLanguage, and Firebase treats property names as case-sensitive.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserProperty {
        public static final String AppStartCounter = "app_start_counter";
        public static final String Blog = "Blog";
        public static final String AppLanguage = "AppLanguage";
        public static final String Style = "Style";
        public static final String Mode = "Mode";
        public static final String Livecam = "Livecam";
        public static final String LeftHandMode = "Left_hand_mode";
        public static final String LivecamFullSize = "Livecam_full_size";
        /**
         * Same value as Params.DEVICE_ID.
         */
        public static final String DeviceId = "device_id";
    }

    /**
     * No retention is declared, so the default CLASS retention applies; interface fields are
     * implicitly public static final, so these bare String declarations are constants just like
     * the explicit ones above.
     */
    public @interface ScreenName {
        String EMERGENCY_NUMBERS = "info_emergency_numbers";

        /**
         * Entries with %s are format patterns: String.format(INFO_ALARM_THRESHOLDS, "storm")
         * yields info_alarm_thresholds_storm, and PREVENTION_TIP_DETAIL needs two values filled in
         * order.
         */
        String INFO_ALARM_THRESHOLDS = "info_alarm_thresholds_%s";

        String INFO_NAVIGATION = "info_navigation";
        String INFO_ALARM_DETAIL = "info_alarm_detail";
        String INFO_ALARM = "info_alarm";

        String PREVENTION_TIP_DETAIL = "prevention_tips_%s_%s";
        String PREVENTION_TIP_LIST = "prevention_tips_%s";
        String PREVENTION_TIP_TYPES = "prevention_tips";

        String ALARM_SETTINGS = "alarm_settings";
        String ALARM_THRESHOLDS = "info_alarm_thresholds";
        String PERSONAL_ALARM_LIST = "personal_alarm_list";
        String PERSONAL_ALARM_WATER_CRITERIA = "personal_alarm_water_criteria";
        String TEXT_FORECAST = "text_forecast";
        String DASHBOARD = "dashboard";


        String FAVORITE_WATER_DETAIL = "favorite_water_detail";
        String LOCATION_ZIP_SEARCH = "location_zip_search";
        String FAVORITE_LOCATION_DETAIL = "favorite_location_detail";

        String MAP_FORECAST = "map_forecast";

        String MAP_STORM = "map_storm";
        String MAP_LIGHTNING = "map_lightning";
        String MAP_PRECIPITATION = "map_precipitation";
        String MAP_FLOOD = "map_flood";

        String MAP_LIVECAM = "map_livecam";
        String MAP_LIVECAM_MAP = "map_livecam_map";
        String MAP_LIVECAM_LIST = "map_livecam_list";

        String EXTERNAL_URL = "external_url";
        String SETTINGS = "settings";

        String ACCOUNT = "account";
        String ACCOUNT_ADDRESS = "account_address";
        String MY_ACCOUNT_INTRO = "my_account_intro";
        String LOGIN = "login";
        String EDIT_ACCOUNT = "edit_account";

        String RESIDENCY_OUTSIDE = "residency_outside";
        String RESIDENCY_OWNERSHIP = "residency_ownership";
        String RESIDENCY_BLINDS = "residency_blinds";

        String RESIDENCY_ROOF = "residency_roof";
        String RESIDENCY_CAR = "residency_car";

        String RESIDENCY_FIRE_PROTECTION = "residency_fire_protection";

        String RESIDENCY_VARIOUS = "residency_various";
        String REGISTRATION_MAIL_PASSWORD = "registration_mail_password";
        String PASSWORD_FORGOT = "password_forgot";
        String REGISTRATION_NAME = "registration_name";

        String REGISTRATION_LOCATION = "registration_location";

        String PASSWORD_CHANGE = "password_change";
        String RECOMMEND = "recommend";

        String ALARM_DETAIL  = "alarm_detail";
        String IMPRESSUM  = "info_impressum";
        String PARTNER = "info_partner";

        String PERSONAL_ALARM_DETAIL = "personal_alarm_detail";
        String PERSONAL_ALARM_TEMPLATE_CRITERIA = "personal_alarm_template_criteria";
        String PERSONAL_ALARM_RUN_TIME = "personal_alarm_run_time";
        String PERSONAL_ALARM_FORECAST_CRITERIA = "personal_alarm_forecast_criteria";
        String PERSONAL_ALARM_CHECK_TIME = "personal_alarm_check_time";
        String PERSONAL_ALARM_NAME = "personal_alarm_name";
        String PERSONAL_ALARM_INTRO = "personal_alarm_intro";

        String PERSONAL_ALARM_TEMPLATES = "personal_alarm_templates";
        String SEARCH = "search";
        String MENU_NAVIGATION = "menu_navigation";
        String WIDGET_CONFIG_ANDROID = "widget_config_android";

        String FAVORITE_EVENT_DETAIL = "favorite_event_detail";

        String EVENT_DATES = "event_dates";
    }
}
