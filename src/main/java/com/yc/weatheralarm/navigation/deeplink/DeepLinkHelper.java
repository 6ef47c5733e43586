/*
 * Turns an incoming Uri into a DeepLink in two stages. The last path segment picks the destination
 * type, and for the map segment the "type" query parameter picks the map variant. A null Uri, a
 * Uri without path segments, or any unmatched value yields the shared InvalidDeepLink, so a miss
 * gives an object whose isValid is false rather than null. The class has only static methods and a
 * private constructor.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.net.Uri;

public class DeepLinkHelper {

    private DeepLinkHelper() { }

    /**
     * generates proper deep link data based on uri
     */
    public static DeepLink createDeepLink(Uri uri) {
        // Only the last segment counts, so a Uri whose path ends in /water/event becomes an
        // EventDeepLink; earlier segments and the host are ignored.
        String path = uri != null ? uri.getLastPathSegment() : null;
        if (uri != null && path != null) {
            // Each constructed link parses its own query parameters; this method only chooses the
            // class. RecommendDeepLink is the one case built without the Uri.
            switch (path) {
                // A map path is routed a second time on its query, e.g. .../map?type=fire yields
                // FireMapDeepLink.
                case DeepLink.PATH_MAP:
                    return createMapDeepLink(uri);
                case DeepLink.PATH_EMERGENCY_NUMBERS:
                    return new EmergencyNumbersDeepLink(uri);
                case DeepLink.PATH_WEB:
                    return new WebDeepLink(uri);
                case DeepLink.PATH_RECOMMEND:
                    return new RecommendDeepLink();
                case DeepLink.PATH_PA_TEMPLATE:
                    return new PersonalAlarmTemplateDeepLink(uri);
                case DeepLink.PATH_TEXT_FORECAST:
                    return new TextForecastDeepLink(uri);
                case DeepLink.PATH_NAME_REGISTRATION:
                    return new RegistrationDeepLink(uri);
                case DeepLink.PATH_NAME_SEARCH:
                    return new SearchDeepLink(uri);
                case DeepLink.PATH_NAME_DASHBOARD:
                    return new DashboardDeepLink(uri);
                case DeepLink.PATH_NAME_PROFILE:
                    return new ProfileDeepLink(uri);
                case DeepLink.PATH_NAME_LOCATION:
                    return new LocationDeepLink(uri);
                case DeepLink.PATH_NAME_EVENT_SEARCH:
                    return new EventSearchDeepLink(uri);
                case DeepLink.PATH_NAME_EVENT:
                    return new EventDeepLink(uri);
                case DeepLink.PATH_NAME_WATER:
                    return new WaterDeepLink(uri);
                case DeepLink.PATH_NAME_WATER_STATIONS_LIST:
                    return new WaterStationsListDeepLink(uri);
                case DeepLink.PATH_NAME_METEO_ALARM:
                    return new MeteoAlarmDeepLink(uri);
                case DeepLink.PATH_NAME_INFO_ALARM:
                    return new InfoAlarmDeepLink(uri);
                case DeepLink.PATH_NAME_FIRE_ALARM:
                    return new FireAlarmDeepLink(uri);
                case DeepLink.PATH_NAME_FLOOD_ALARM:
                    return new FloodAlarmDeepLink(uri);
                // These list paths differ from the map types "livecam" and "livecam-all" handled
                // in createMapDeepLink, which build the single-camera map links instead.
                case DeepLink.PATH_NAME_LIVECAM_LIST:
                    return new LivecamListDeepLink(uri);
                case DeepLink.PATH_NAME_LIVECAM_LIST_ALL:
                    return new LivecamListFilterAllDeepLink(uri);
                case DeepLink.PATH_NAME_PERSONAL_ALARM:
                    return new PersonalAlarmDeepLink(uri);
                case DeepLink.PATH_NAME_LIVECAM:
                    return new LivecamDeepLink(uri);
                // An unknown segment gets the same singleton as a missing Uri, so callers can't
                // tell the two apart.
                default:
                    return InvalidDeepLink.getInstance();
            }
        }
        return InvalidDeepLink.getInstance();
    }

    /**
     * Public, so it can also be called directly. A Uri without a "type" parameter, or with a value
     * that matches no case, falls through the switch to the invalid singleton.
     */
    public static DeepLink createMapDeepLink(Uri uri) {
        if (uri != null && uri.getQueryParameterNames().contains("type")) {
            switch (uri.getQueryParameter("type")) {
                case FloodMapDeepLink.TYPE:
                    return new FloodMapDeepLink(uri);
                case "forecast":
                    return new PredictionMapDeepLink(uri);
                case "storm":
                    return new StormMapDeepLink(uri);
                case LightningMapDeepLink.TYPE:
                    return new LightningMapDeepLink(uri);
                case "precipitation":
                    return new PrecipitationMapDeepLink(uri);
                case FireMapDeepLink.TYPE:
                    return new FireMapDeepLink(uri);
                case "water":
                    return new WaterMapDeepLink(uri);
                // Some map types reuse destinations that also have their own path, so
                // ?type=profile on the map path builds the same ProfileDeepLink that a profile
                // path would.
                case DeepLink.PATH_EMERGENCY_NUMBERS:
                    return new EmergencyNumbersDeepLink(uri);
                case LivecamMapDeepLink.TYPE:
                    return new LivecamMapDeepLink(uri);
                case LivecamMapFilterAllDeepLink.TYPE:
                    return new LivecamMapFilterAllDeepLink(uri);
                case DeepLink.PATH_TEXT_FORECAST:
                    return new TextForecastDeepLink(uri);
                case DeepLink.PATH_NAME_REGISTRATION:
                    return new RegistrationDeepLink(uri);
                case DeepLink.PATH_NAME_PROFILE:
                    return new ProfileDeepLink(uri);
            }
        }
        return InvalidDeepLink.getInstance();
    }
}
