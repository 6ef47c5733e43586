/*
 * Holds the app's shared keys and codes as compile-time constants. These cover bundle, preference
 * and stored-data keys, intent action names, request and dialog codes, missing-id markers, and
 * remote-config parameter names. Nothing here executes, so code that writes an extra or preference
 * and code that reads it back can agree on one string by naming the same constant. Four nested
 * classes group data keys, error keys, tile order numbers and remote-config names. Because String
 * and primitive constants are inlined where they are used, a changed value only takes effect in
 * code recompiled against it.
 */
package com.yc.weatheralarm;

/**
 * Serves purely as a holder of constants: every member is a static final field except the private
 * constructor and the four nested classes.
 */
public class Keys {
    /**
     * If passed to Activity.startActivityForResult, a negative request code such as this -1 means
     * no result is delivered to onActivityResult, so it fits a launch whose result is not wanted.
     */
    public static final int REQUEST_CODE_NONE = -1;

    //ALARMS
    public static final String ALARM_ID = "alarm_id";
    public static final String ALARM_TAG = "alarm";
    public static final String CURRENT_LOCATION = "current_location";
    public static final String ALARM_TYPE = "alarm_type";
    /**
     * Bundle and Intent extras look keys up by exact, case-sensitive string, so a value stored
     * under one of these strings is found only under that same string, and the constant's name
     * plays no part in the match.
     */
    public static final String BUNDLE_LOCATION_TITLE = "bundle_location_title";
    public static final String BUNDLE_LOCATION_ITEM = "bundle_location_item";
    public static final String BUNDLE_FAVORITE_EVENT = "bundle_favorite_event";
    public static final String BUNDLE_FAVORITE_ID = "bundle_favorite_id";
    public static final String BUNDLE_LOCATION_ZIP_SEARCH= "location_zip_search";
    public static final String BUNDLE_LOCATION_SERVICE_HIDEROW = "hide_location_service_row";
    /**
     * The stored string is user_confirmed_location_service_usage and is not derived from the
     * constant name, so any lookup written with a literal must use that value.
     */
    public static final String BUNDLE_LOCATION_SERVICE_STATUS = "user_confirmed_location_service_usage";
    public static final String BUNDLE_WEB_CAM = "bundle_web_cam";
    public static final String BUNDLE_WEBCAM_TITLE = "bundle_webcam_title";
    public static final String BUNDLE_LIVE_CAM_MAP_LIST = "bundle_live_cam_map_list";
    public static final String BUNDLE_EMAIL = "bundle_email";
    public static final String BUNDLE_SESSION_OBJECT = "session_object";
    public static final String BUNDLE_SESSION_OBJECT_SECURE = "session_object_secure";
    public static final String BUNDLE_DETAIL_PAGE_DTO = "bundle_detail_page_dto";
    public static final String BUNDLE_WATER_STATIONS_MAP_LIST = "bundle_water_stations_map_list";
    public static final String BUNDLE_LIVE_CAM_MAP_LIST_WITH_SORT = "bundle_live_cam_map_list_with_sort";
    public static final String BUNDLE_WATER_MAP_LIST_WITH_SORT = "bundle_water_map_list_with_sort";
    public static final String BUNDLE_LIVE_CAM_MAP_SELECTED_COUNTRY = "bundle_live_cam_map_selected_country";
    public static final String BUNDLE_WATER_MAP_SELECTED_COUNTRY = "bundle_water_map_selected_country";
    public static final String BUNDLE_LIVE_CAM_MAP_ID = "bundle_live_cam_map_id";
    public static final String BUNDLE_DISMISSED_INFO_ALARM_IDS = "bundle_dismissed_info_alarm_ids";
    public static final String INFO_ALARM_EXPIRED_ID = "info_alarm_expired_id";
    public static final String INFO_ALARM_EXPIRED = "info_alarm_expired";
    public static final String BUNDLE_WATER_MAP_ID = "bundle_water_map_id";
    public static final String BUNDLE_WATER_MAP_LIST = "bundle_water_map_list";
    public static final String BUNDLE_MAP_STORM_ALARM = "bundle_map_storm_alarm";
    public static final String BUNDLE_MAP_STORM_POP_UP = "storm_map_pop_up";
    public static final String BUNDLE_MAP_FIRE_POP_UP = "fire_map_pop_up";
    public static final String BUNDLE_MAP_FLOOD_POP_UP = "flood_map_pop_up";
    public static final String BUNDLE_INFO_ALARM_POP_UP = "info_alarm_pop_up";
    public static final String BUNDLE_STORM_TYPE = "bundle_storm_type";
    public static final String BUNDLE_OPEN_MAP_TAB = "bundle_map_tab";
    /**
     * Unlike most keys here, this value is upper case, and because keys are case-sensitive,
     * bundle_is_international_poi would be a separate key.
     */
    public static final String BUNDLE_IS_INTERNATIONAL_POI = "BUNDLE_IS_INTERNATIONAL_POI";
    public static final String BUNDLE_IS_SWISS_LIVECAM_MAP = "bundle_is_swiss_livecam_map";
    public static final String BUNDLE_SHOW_LIVECAM_EXPANDED = "bundle_show_livecam_expanded";
    public static final String BUNDLE_DISMISSED_PERSONAL_ALARM_HEADER = "bundle_dismissed_personal_alarm_header";
    public static final String BUNDLE_SHARE_LOCATION = "bundle_share_location";
    public static final String BUNDLE_ALARM_TYPE = "bundle_alarm_type";
    public static final String BUNDLE_USER = "bundle_user";
    public static final String BUNDLE_USER_ADDRESS = "bundle_user_address";
    public static final String BUNDLE_ADD_TO_FAVORITE = "bundle_add_to_favorite";
    public static final String BUNDLE_REQUEST_CODE = "request_code";
    public static final String BUNDLE_ADDRESS_UPDATE = "bundle_address_update";
    public static final String BUNDLE_ALARMS = "bundle_alarms";
    public static final String BUNDLE_REGION_ID = "bundle_region_id";
    public static final String BUNDLE_ALARM = "bundle_alarm";
    public static final String BUNDLE_ALARM_ID = "bundle_alarm_id";
    public static final String ALARM_EXPIRED = "alarm_expired";
    public static final String ALARM_EXPIRED_TYPE = "alarm_expired_type";
    public static final String ALARM_MARKER = "alarm_marker";
    public static final String ALARM_TUTORIAL_SHOWN = "alarm_tutorial_shown";
    public static final String ALARM_DETAILS_FROM_POI_DETAILS = "alarm_details_from_poi_details";
    public static final String BUNDLE_ADD_TO_FAVORITE_FLOW = "bundle_add_to_favorite_flow";
    public static final String BUNDLE_HIDE_LOGIN_BUTTON = "hide_login_button";
    public static final String BUNDLE_HIDE_LOCATION_PERMISSION_TILE = "bundle_hide_location_permission_tile";

    /**
     * The string WALANGUAGE shares nothing with the constant name, so a search of stored data for
     * current_language will not find it.
     */
    public static final String BUNDLE_CURRENT_LANGUAGE = "WALANGUAGE";
    public static final String BUNDLE_APP_RATE_COUNTER = "bundle_app_rate_counter";
    public static final String BUNDLE_GOOGLE_PLAY_RATE_APP_COUNTER = "bundle_google_play_rate_app_counter";
    public static final String BUNDLE_GOOGLE_PLAY_RATE_APP_DIALOG_ALREADY_SHOWN_TO_USER = "bundle_google_play_rate_app_dialog_already_shown_to_user";
    public static final String BUNDLE_GOOGLE_PLAY_RATE_APP_DIALOG_SHOULD_SHOW = "bundle_google_play_rate_app_dialog_should_show";
    public static final String BUNDLE_GOOGLE_PLAY_RATE_DIALOG_DATE_OF_FIRST_SHOWING = "bundle_google_play_rate_dialog_date_of_first_showing";
    public static final String BUNDLE_BLOG_ARTICLE_TOGGLE_ENABLED = "bundle_blog_article_toggle_enabled";
    public static final String BUNDLE_BLOG_ARTICLE_VIEW_TIMESTAMP = "bundle_blog_article_view_timestamp";
    public static final String BUNDLE_IS_SECURE_SHARED_PREFS_HELPER_INITIALISED = "is_secure_shared_prefs_helper_initialised";

    /**
     * Integer.MAX_VALUE marks the absence of an alarm id, so it cannot also be a real id.
     * Arithmetic on it wraps around: INVALID_ALARM_ID + 1 evaluates to -2147483648, so compare an
     * id against this marker before doing math with it.
     */
    public static final int INVALID_ALARM_ID = Integer.MAX_VALUE;
    /**
     * Holds the same value as INVALID_ALARM_ID, so a stored id alone does not show which kind of
     * id was missing, and each check must use the marker for its own kind.
     */
    public static final int INVALID_FAVORITE_ID = Integer.MAX_VALUE;
    /**
     * Missing-id markers are not uniform across this class. Livecam, resource, water station,
     * location, zip and event use -1; POI and entity use 0; alarm and favorite use
     * Integer.MAX_VALUE. A check written against another kind's marker therefore misses the case.
     */
    public static final int INVALID_LIVECAM_ID = -1;
    public static final int INVALID_RESOURCE = -1;
    public static final String CL_LAT = "CL_LAT";
    public static final String CL_LONG = "CL_LONG";
    public static final String CL_TITLE = "CL_TITLE";
    /**
     * The value is bundle_should_navigate_page, without the to_detail part of the name, and
     * lookups by literal must use exactly that.
     */
    public static final String BUNDLE_SHOULD_NAVIGATE_TO_DETAIL_PAGE = "bundle_should_navigate_page";
    public static final String BUNDLE_WIDGET_REFRESH_CLICKED = "bundle_widget_refresh_clicked";

    public static final String BUNDLE_SEARCH_FLOW = "bundle_search_flow";
    public static final String BUNDLE_LONG_CLICK_SEARCH_FLOW = "bundle_long_click_search_flow";

    //WARNING TYPES
    public static final String BUNDLE_WARN_TYPE = "bundle_warn_type";
    public static final int INVALID_WATER_STATION_ID = -1;
    public static final int INVALID_LOCATION_ID = -1;
    /**
     * The three markers -1, -2 and -3 are distinct, so each can be told apart from the others by
     * equality. A range test such as id < 0, however, would treat all three alike.
     */
    public static final int UNKNOWN_ZIP_ID = -1;
    public static final int LAZY_ZIP_ID_RETRIEVAL = -2;
    public static final int AD_ITEM_ID = -3;

    //MAP MARKERS
    public static final String POI_ID = "poi_id";
    public static final String PERSONAL_ALARMS_LIST = "personal_alarms_list";

    //DEEPLINKING
    public static final String BUNDLE_DEEP_LINK_PA = "bundle_deep_link_pa";
    public static final String BUNDLE_DEEP_LINK_FLOW = "bundle_deep_link_flow";
    public static final String BUNDLE_DEEP_LINK_NAVIGATE_EMERGENCY_NUMBER_PAGE = "bundle_deep_link_emergency_number_page";
    public static final String BUNDLE_PREVENTION_TIP_CATEGORY = "prevention_tip_category";
    public static final String BUNDLE_PREVENTION_TIP_ITEM = "prevention_tip_item";
    public static final String BUNDLE_PREVENTION_TIP_TITLE = "prevention_tip_title";
    public static final String BUNDLE_STARTED_FROM_DEEP_LINK = "bundle_started_from_deep_link";
    public static final String BUNDLE_VERSION_NAME = "ver_name";

    /**
     * Deep-link fragments are lower case and hyphenated, unlike the underscored bundle keys.
     * String.equals and String.contains are case-sensitive, so a segment written in a different
     * case will not match.
     */
    public static final String PA_DEEP_LINK_PART = "personal-alarm";
    public static final String LIVECAM_DEEP_LINK_PART = "livecam";
    public static final String FIRE_DEEP_LINK_PART = "fire-alarm";
    public static final String FA_DEEP_LINK_PART = "flood-alarm";
    public static final String INFO_ALARM_DEEP_LINK_PART = "info-alarm";
    public static final String MA_DEEP_LINK_PART = "meteo-alarm";
    public static final String BUNDLE_PA_DETAIL = "bundle_pa_detail";
    /**
     * Zero here, while several other id markers in this class are -1, so a POI id of -1 does not
     * count as unknown under this constant.
     */
    public static final int UNKNOWN_POI_ID = 0;

    public static final String BUNDLE_WEB_VIEW_URL = "web_view_url";
    public static final String BUNDLE_WEB_VIEW_TITLE = "web_view_title";
    public static final String BUNDLE_ACTIVATION_CODE = "activation_code";
    public static final String PARAM_CAM_ID = "cam_id";

    //LIVECAM ITEM BUNDLE
    public static final String LIVECAM_FULL_SIZE_ENABLED = "livecam_full_size_enabled";
    public static final String LIVECAM_LIST_SORT_OPTION = "livecam_list_sort_option";
    public static final String LIVECAM_SELECTED_TAB = "livecam_list_selected_tab";
    public static final String WATER_LIST_SORT_OPTION = "water_list_sort_option";
    public static final String WATER_SELECTED_TAB = "water_list_selected_tab";
    /**
     * If these strings serve as preference keys, renaming them strands any pinned items saved
     * under the old name, since stored values are found only by the exact key.
     */
    public static final String SHARED_PREF_SAVED_PINNED_LIVECAMS = "pinned_livecams";
    public static final String SHARED_PREF_SAVED_PINNED_WATER_STATIONS = "pinned_water_stations";
    public static final String BUNDLE_WIDGET_UPDATE_FORCED = "bundle_widget_update_forced";
    public static final String WIDGET_FAST_REFRESH = "widget_fast_refresh";

    /**
     * Being a boxed Integer, this is not a compile-time constant, so it is not inlined and cannot
     * be a switch case label. Compare it with equals or by unboxing, because 1000 lies outside the
     * -128 to 127 range that Integer.valueOf is guaranteed to cache, so two boxes holding 1000 may
     * be different objects.
     */
    public static final Integer INVALID_FORECAST_SYMBOL = 1000;

    // new location settings
    public static final String CURRENT_LOCATION_POI_DATA = "current_location_poi_data";
    public static final String CURRENT_LOCATION_DATA = "current_location_data";
    public static final String GO_TO_PROFILE_SCREEN = "go_to_profile_screen";

    public static final String BUNDLE_APPEARANCE_STYLE = "appearance_style";
    public static final String BUNDLE_APPEARANCE_CONTRAST_STYLE = "appearance_contrast_style";
    public static final String APPEARANCE_CONTRAST_STYLE_CHANGED = "appearance_contrast_style_changed";
    public static final long OVERLAY_REMOVAL_DURATION = 200;
    //Shared Prefs
    public static final String BUNDLE_CURRENT_VERSION_CODE = "app_version_code";
    public static final String BUNDLE_PUSH_MESSAGE_DATA = "bundle_push_message_data";

    public static final String BUNDLE_PA_DEEP_LINK_NO_PARAMS = "bundle_deep_link_no_params";
    public static final String LIVECAM_ENABLED_KEY = "livecam_enabled";
    public static final String LIVECAM_ID = "livecam_id";
    public static final String QA_AUTOMATION_PRECIPITATION_MAP = "qa_automation_precipitation_map";
    public static final String PRECIPITATION_TEST_ENABLED = "precipitation_test_enabled";
    public static final String LIGHTNING_TEST_ENABLED = "lightning_test_enabled";
    public static final String RESIDENCY_TOGGLE_ENABLED = "residency_toggle_enabled";
    public static final String BUNDLE_LEFT_HAND_MODE_TOGGLE_ENABLED = "bundle_left_hand_mode_toggle_enabled";
    public static final String BUNDLE_PUSH_MESSAGE = "bundle_push_message";

    public static final int INVALID_EVENT_ID = -1;

    /**
     * Zero, unlike the -1 of INVALID_EVENT_ID just above, so the two markers are not
     * interchangeable even though both mean no id.
     */
    public static final int INVALID_ENTITY_ID = 0;

    public static final String BUNDLE_WIDGET_MANUAL_UPDATE = "bundle_widget_manual_update";

    public static final String VIDEOS_FILE = "videos_file";

    public static final String BUNDLE_HIDE_PUSH_PERMISSION_TILE = "bundle_hide_push_permission_tile";

    public static final String BUNDLE_WIDGET_CONFIGURATION = "bundle_widget_configuration";
    public static final String FCM_UNIFIED = "fcm_unified";

    public static final String API_V7_MIGRATION = "api_v7_migration";

    public static final String BUNDLE_DISMISSED_BACKGROUND_LOCATION_TILE = "bundle_dismissed_background_location_tile";
    public static final String BUNDLE_HAS_FORECAST_DATA = "BUNDLE_HAS_FORECAST_DATA";
    public static final String BUNDLE_DISMISSED_IGNORE_BATTERY_TILE = "bundle_dismissed_ignore_battery_tile";

    /**
     * Private, so no Keys object can be created outside this class. A side effect is that the
     * non-static nested classes below cannot be instantiated from outside either, since every
     * inner-class instance needs an enclosing Keys.
     */
    private Keys() {}

    /**
     * An inner, non-static class may declare these static fields only because each is a String
     * constant expression. Code reaches them as Keys.Data.NAME with no instance. Before Java 16,
     * adding a static method, or a static field that is not a compile-time constant, to such a
     * class does not compile.
     */
    public class Data {
        public static final String ALARM_METEO_REGIONS_JSON = "data.alarm.meteo.regions.json";
        public static final String ALARM_INFO_JSON_PRIVATE = "data.alarm.info.private.json";
        public static final String ALARM_INFO_JSON_PUBLIC = "data.alarm.info.public.json";
        public static final String WEATHER_DATA_JSON = "data.weather.json";
        public static final String LIVECAMS_DATA_JSON = "data.livecams.json";
        public static final String MAPS_FORECAST_JSON = "data.maps.current.forecast_map.json";
        public static final String MAPS_FORECAST_LIGHT_JSON = "data.maps.current.forecast_map_light.json";
        public static final String MAPS_PRECIPITATION_CURRENT_JSON = "data.maps.precipitation.current-new.json";
        public static final String MAPS_LIGHTNING_CURRENT_JSON = "data.maps.lightning.current.json";
        public static final String ALARM_METEO_WITH_REGIONS_JSON = "data.alarm.meteo.with-regions.json";
        public static final String ALARM_FLOOD_WITH_REGIONS_JSON = "data.alarm.flood.with-regions.json";
        public static final String ALARM_FLOOD_REGIONS_JSON = "data.alarm.flood.regions.json";
        public static final String METEO_FLOOD_MAP_REGIONS_JSON = "data.alarm.meteo.flood.map.with-regions.json";
        /**
         * Not every key in Data starts with data.: this one, USER_FAVORITES_TIMESTAMP,
         * SHARED_PREFS_CLEANUP_TIMESTAMP and the last five do not. Code that selects stored
         * entries by that prefix would therefore skip them.
         */
        public static final String GEO_CODER_ADDRESS = "geo_coder_address";
        public static final String STORM_MAP_GEOJSON_META_DATA = "data.storm.geojson.json";
        public static final String USER_FAVORITES_TIMESTAMP = "user.favorites_timestamp";
        public static final String EVENT_DATA = "data.event";
        public static final String SHARED_PREFS_CLEANUP_TIMESTAMP = "shared.prefs.cleanup.timestamp";
        /**
         * The values from_residency and from_registration differ from the constant names, so
         * searching stored data by the name text will not find them.
         */
        public static final String SHOW_RESIDENCY_WELCOME_DIALOG = "from_residency";
        public static final String SHOW_REGISTRATION_WELCOME_DIALOG = "from_registration";
        public static final String POI_INFO = "poi_info";
        public static final String PERSONAL_ALARM_INFO = "personal_alarm_info";
        public static final String WATER_STATION_INFO = "water_station_info";
    }

    /**
     * Inside Keys, the simple name Error now refers to this class and hides java.lang.Error. Code
     * in Keys that needs the platform type must write java.lang.Error, and the same holds in any
     * file that imports Keys.Error.
     */
    public class Error {
        public static final String NO_INTERNET_CONNECTION = "no_internet_connection";
        public static final String NOT_FOUND = "not_found";
    }

    //INTENT ACTIONS

    public static final String ACTION_AUTHORISATION_FAILED = "action_authorisation_failed";
    /**
     * When used as Intent actions, these strings are matched exactly by IntentFilter. Only
     * ACTION_PUSH_MESSAGE_RECEIVED, ACTION_SHOW_ALERT_POPUP and ACTION_GCM_REGISTERED carry the
     * com.yc.weatheralarm prefix; the rest, like this one, are bare names with no package prefix.
     */
    public static final String ACTION_ALARM_SETTINGS = "action.alarm_settings";
    /**
     * The value no_internet_connection_dialog differs from Error.NO_INTERNET_CONNECTION's
     * no_internet_connection, so the action and the error key never compare equal.
     */
    public static final String ACTION_NO_INTERNET_CONNECTION = "no_internet_connection_dialog";
    public static final String ACTION_PUSH_MESSAGE_RECEIVED = "com.yc.weatheralarm.ACTION_PUSH_MESSAGE_RECEIVED";
    public static final String ACTION_WEEK_WIDGET_DATA_CHANGE_EVENT = "action_week_widget_data_change_event";
    public static final String ACTION_SINGLE_DAY_WIDGET_DATA_CHANGE_EVENT = "action_single_day_widget_data_change_event";
    public static final String ACTION_EXTENDED_DAY_WIDGET_DATA_CHANGE_EVENT = "action_extended_day_widget_data_change_event";
    public static final String ACTION_WIDGET_DATA_CHANGE_EVENT = "action_widget_data_change_event";
    public static final String ACTION_CONFIGURATION_CHANGE_EVENT = "configuration_change_event";
    public static final String ACTION_DEVICE_LOGIN_SUCCESS = "device_login_success";
    public static final String ACTION_SHOW_ALERT_POPUP = "com.yc.weatheralarm.alert.SHOW_ALERT";
    public static final String ACTION_APPEARANCE_SETTINGS_CHANGED = "action_appearance_settings_changed";
    public static final String ACTION_SETTINGS_CHANGED = "action_settings_changed";
    public static final String ACTION_ALARMS_CHANGED = "action_alarms_changed";
    public static final String ACTION_WIDGET_UPDATE_FORCED = "action_widget_update_forced";
    public static final String ACTION_SHOW_WELCOME_DIALOG = "show_welcome_dialog";
    public static final String ACTION_REFRESH_DRAWER = "action_refresh_drawer";

    public static final String ACTION_GCM_REGISTERED = "com.yc.weatheralarm.action_gcm_registered";
    public static final String ACTION_ACTIVATION_CODE_RECEIVED = "activation_code_received";
    public static final String ACTION_MASTER_DATA_UPDATED = "action_master_data_updated";
    public static final String ACTION_REMOTE_CONFIG_CHANGED = "action_remote_config_changed";
    public static final String ACTION_PROFILE_OPEN = "action.profile.open";
    public static final String ACTION_PROFILE_INTRO_OPEN = "action.profile_intro.open";

    //REQUEST CODES
    public static final int REQUEST_CODE_CHANGE_EMAIL = 2;
    public static final int REQUEST_CODE_CHANGE_PASSWORD = 3;
    public static final int REQUEST_CODE_CHANGE_PROFILE = 4;
    public static final int REQUEST_CODE_CHOOSE_CITY = 5;
    public static final int REQUEST_CODE_REGISTER = 6;
    public static final int REQUEST_CODE_FORGOT_PASSWORD = 7;
    public static final int REQUEST_CODE_MIGRATE = 10;
    public static final int REQUEST_CODE_ADD_FAVORITE = 11;
    public static final int REQUEST_CODE_ALARM_SETTINGS = 12;
    public static final int REQUEST_CODE_CHOOSE_REGION = 14;
    public static final int REQUEST_CAMERA_CAPTURE = 15;
    public static final int REQUEST_CODE_CHOOSE_EVENT_DATE = 16;
    public static final int REQUEST_CODE_SERVICE_SETTINGS = 17;
    public static final int REQUEST_LOCATION_OPEN_IN_EDIT = 18;
    public static final int REQUEST_CODE_CHOOSE_WATER_STATION = 19;
    public static final int REQUEST_LOCATION_OPEN_TO_ADD = 20;
    public static final int REQUEST_CODE_PROFILE = 104;
    public static final int REQUEST_CODE_CHOOSE_IMAGE = 105;
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 106;
    /**
     * Named as a result rather than a request. If used as a result code, 107 stays clear of
     * RESULT_OK (-1) and RESULT_CANCELED (0), and it is above RESULT_FIRST_USER (1).
     */
    public static final int RESULT_USER_DATA_CLEARED = 107;
    public static final int REQUEST_CODE_ADDRESS_CHANGE = 108;
    public static final int REQUEST_CODE_NOTIFICATIONS_SETTING = 109;
    public static final int REQUEST_ONE_TAP = 110;
    public static final int REQUEST_CODE_GIS_SAVE_PASSWORD = 111;
    public static final int REQ_ONE_TAP_SIGN_UP = 112;
    /**
     * At 7890 this is the largest request code here, and it still fits the lower 16 bits that
     * FragmentActivity requires for codes started from a fragment. A new code of 65536 or more
     * would be rejected there with an IllegalArgumentException.
     */
    public static final int REQUEST_CODE_PROFILE_INTRO = 7890;
    public static final int REQUEST_CODE_PROFILE_DAMAGE_BUTTON = 114;
    //login

    public static final int REQUEST_CODE_RESIDENCY_START = 101;
    public static final int REQUEST_CODE_LOGIN = 102;

    //DASHBOARD
    public static final int REQUEST_CODE_OPEN_LOCATION_DETAIL = 25;


    /**
     * The same inner-class rule as Data applies: only compile-time constant fields may be static
     * here on Java levels before 16.
     */
    public class Tile {
        public static final int INVALID_ORDER_NUMBER = -1;

        /**
         * 999999999 is far below Integer.MAX_VALUE (2147483647), so this value can be compared or
         * subtracted as an ordinary int without overflow. INVALID_ORDER_NUMBER (-1) lies below
         * every non-negative order number.
         */
        public static final int EDIT_PEN_ORDER_NUMBER = 999999999;
    }

    /**
     * Dialog ids and request codes are separate sets that overlap in value.
     * DIALOG_CONNECTION_ERROR and REQUEST_CODE_CHANGE_PROFILE are both 4, and DIALOG_APP_RATING
     * and REQUEST_CODE_START_PA_FLOW are both 30, so a bare number does not reveal which set it
     * came from.
     */
    public static final int DIALOG_CONNECTION_ERROR = 4;
    public static final int DIALOG_REMOVE_FROM_FAVORITES = 18;
    public static final int DIALOG_REMOVE_CL_TILE_FROM_DASHBOARD = 19;

    public static final int DIALOG_APP_RATING = 30;
    public static final int REQUEST_CODE_SHARE_WEBCAM = 27;
    public static final int REQUEST_CODE_UPDATE_REQUIRED = 28;
    public static final int REQUEST_CODE_OPEN_FORECAST_MAP = 34;

    //Request codes
    public static final int APP_UPDATE_REQUEST_CODE = 33;

    public static final int DIALOG_PUSH_PERMISSION = 62;
    //ERROR CODES
    public static final int DATA_NETWORK_UNAVAILABLE = 10;

    public static final int DIALOG_NEGATIVE_APP_RATE = 32;

    public static final String BUNDLE_SHOULD_GO_BACK = "bundle_should_go_back";
    public static final String USER_LOGGED_IN = "user_log_in";
    public static final String DASHBOARD_TILES_DATA = "dashboard_tiles_data";

    //FLOW
    public static final String PERSONAL_ALARM_FLOW_STARTED = "personal_alarm_flow_started";
    public static final int REQUEST_CODE_START_PA_FLOW = 30;
    public static final int REQUEST_CODE_OPEN_PA_DETAIL = 29;
    public static final String LONGITUDE = "longitude";
    public static final String LATITUDE = "latitude";
    public static final String SHORT_LINK = "short_link";


    //WEATHER
    public static final String WEATHER_CONDITION_CLEAR_SKY = "clear_sky";
    public static final String WEATHER_CONDITION_FOG = "fog";
    public static final String WEATHER_CONDITION_THUNDERSTORM = "thunderstorm";

    /**
     * The same inner-class rule as Data holds here. Each string has to equal the parameter name
     * configured on the remote side character for character, or a fetch under it will not find
     * that parameter.
     */
    public class RemoteConfig {
        public static final String APP_RATING_MONTHS_THRESHOLD = "app_rating_months_threshold";
        public static final String APP_RATING_COUNT_THRESHOLD = "app_rating_count_threshold";

        public static final String APP_RECOMMEND_MONTHS_THRESHOLD = "app_recommend_months_threshold";
        public static final String APP_RECOMMEND_COUNT_THRESHOLD = "app_recommend_count_threshold";

        public static final String REMOTE_WEBCAM_FAQ = "webcam_faq_url";
        public static final String CHANGELOG_URL = "changelog_url";
        public static final String TOPAX_URL = "topax_url";
        public static final String PRIVACY_URL = "privacy_url";
        public static final String TERMS_URL = "terms_url";

        public static final String LIVECAM_NEW_LABEL_DAYS = "livecam_new_label_days_difference";

        public static final String RESIDENCY_REMIND_DAYS = "residency_alert_remind_later_time_days";
        public static final String RESIDENCY_REMIND_MONTHS = "residency_alert_remind_repeat_time_months";

        public static final String BLOG_ARTICLE_TIMESTAMP = "blog_article_timestamp";
        public static final String SHARE_APP_URL = "appsflyer_share_app_url";
        public static final String PROMO_BANNER_HTML_URL = "promo_banner_html_url";
        public static final String PROMO_BANNER_IMAGE_URL = "promo_banner_image_url";
        public static final String PROMO_BANNER_TYPE = "promo_banner_type";
        public static final String PROMO_BANNER_IMAGE_ACTION = "promo_banner_image_action";
        public static final String PROMO_BANNER_ACTIVE = "promo_banner_active";
        public static final String AYMO_AD_ENABLED = "aymo_ad_enabled";
        public static final String PREVENTION_VIDEOS_URL = "prevention_videos_url";

        public static final String MAP_WATER_LIST_DYNAMIC_LINK = "map_water_list_dynamic_link";
        public static final String MAP_WATER_DYNAMIC_LINK = "map_water_dynamic_link";
        public static final String MAP_LIVECAM_DYNAMIC_LINK = "map_livecam_dynamic_link";
        public static final String MAP_STORM_DYNAMIC_LINK = "map_storm_dynamic_link";
        public static final String MAP_PRECIPTIATION_DYNAMIC_LINK = "map_precipitation_dynamic_link";
        public static final String TEXT_FORECAST_DYNAMIC_LINK = "text_forecast_dynamic_link";
        public static final String LIVECAM_LIST_DYNAMIC_LINK = "livecam_list_dynamic_link";
        public static final String MAP_FIRE_DYNAMIC_LINK = "map_fire_dynamic_link";
        public static final String MAP_FLOOD_DYNAMIC_LINK = "map_flood_dynamic_link";
        public static final String MAP_LIGHTING_DYNAMIC_LINK = "map_lightning_dynamic_link";
        public static final String MAP_FORECAST_DYNAMIC_LINK = "map_forecast_dynamic_link";
        public static final String REGISTRATION_CAMPAIGN_ACTIVE = "registration_campaign_active";
    }

    /**
     * An IANA zone ID accepted by ZoneId.of and TimeZone.getTimeZone. TimeZone.getTimeZone
     * silently falls back to GMT for an unknown ID, so a typo here would shift times without
     * throwing.
     */
    public static final String DEFAULT_TIME_ZONE = "Europe/Zurich";

    public static final String DIALOG_FRAGMENT_TAG = "dialog";
    //CURRENT LOCATION
    public static final String CL_SIMULATION_ENABLED = "cl_simulation_enabled";
    public static final String CL_SIMULATION_LAT = "cl_simulation_lat";
    public static final String CL_SIMULATION_LONG = "cl_simulation_long";
    public static final String GPS_LONG = "GPS_LONG";
    public static final String GPS_LAT = "GPS_LAT";
    public static final String BUNDLE_PAGE_TITLE = "bundle_page_title";

    public static final int DIALOG_ADD_CL_TO_FAV = 500;
    //MAP PARAMETERS
    public static final String MAP_PARAMS_SHARED_PREFS = "map_params";
    public static final String MAP_PARAMS_X = "map_x";
    public static final String MAP_PARAMS_Y = "map_y";
    public static final String MAP_PARAMS_ZOOM = "map_zoom";
    public static final String MAP_TYPE = "map_type";
    public static final String SHOULD_SHOW_MAP_PIN = "should_show_map_pin";
    public static final String LOGGING_DEBUG = "logging_debug";
    public static final String APP_RECOMMEND_DIALOG_OPEN_COUNT = "app_recommend_dialog_open_count";
    public static final String APP_RECOMMEND_DONT_SHOW_AGAIN = "app_recommend_dont_show_again";
    public static final String APP_RECOMMEND_TIME_IN_MONTHS_TO_SHOW = "app_recommend_time_in_months_to_show";
    public static final String APP_START_COUNTER = "app_start_counter";
    /**
     * Dialog ids after DIALOG_CONNECTION_ERROR are spread through the class: 18, 19, 30, 32, 55,
     * 61, 62, 63 and 500, so all of them must be checked before reusing a number.
     */
    public static final int DIALOG_LIVECAM_DISABLED = 63;

    public static final String SHARE_LOCATION = "share_location";
    public static final String BUNDLE_PUSH_SERVICE_HIDEROW = "hide_push_service_row";
    public static final String BUNDLE_SHOWN_APPSTART = "app_start";
    public static final int DIALOG_ALLOW_PUSHSERVICE_ACCESS = 55;
    public static final String KEY_BADGE_RESET = "badgereset";
    public static final String LAST_PERSONAL_ALARM_PUSH_ID = "last_personal_alarm_push_id";
    public static final String BUNDLE_SEARCH_TEXT = "search_text";
    public static final String BUNDLE_SEARCH_RESULT = "search_result";
    public static final String SHOW_ONE_TAP_UI = "show_one_tap_ui";
    public static final String BUNDLE_APP_START_SCREEN = "bundle_app_start_screen";
    public static final int DIALOG_LOCATION_PERMISSION = 61;
    public static final String BUNDLE_IS_CLEAN_INSTALL = "bundle_is_clean_install";
    public static final String BUNDLE_WATER_MAP = "bundle_water_map";

    public static final String UUID_VALUE = "uuid_value";
    public static final String UPDATE_DIALOG_VERSION_NAME = "update_dialog_version_name";
    public static final int NO_UPDATE = -1;
    /**
     * The values are lower-case on and off, and String.equals is case-sensitive, so ON or Off
     * would not match either.
     */
    public static final String ON = "on";
    public static final String OFF = "off";
    public static final String BUNDLE_ZIP_CODE = "bundle_zip_code";
}
