/*
 * Fixed set of navigation-drawer entries, each pairing a text id with an icon id and a flag
 * marking map entries. The eight constants built with the three-argument constructor are the only
 * ones whose isMap is true. Enum constants exist once per class loader, so the residency list and
 * visibility set on a constant are shared by every part of the app that reads that constant. A
 * change made for one screen therefore shows up everywhere.
 */
package com.yc.weatheralarm.model.helper;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.residency.Residency;

import java.util.List;

public enum DrawerItem {

    // ----------=========== GENERAL ===========----------
    SEARCH(R.string.DrawerMenuItem_Search, com.yc.weatheralarm.R.drawable.ic_search),
    EDIT_FAVORITE(R.string.MoreList_Locations_EditLocation_Title, com.yc.weatheralarm.R.drawable.drawer_menu_icon_favoriten),
    PERSONAL_ALARM(R.string.DrawerMenuItem_PersonalAlarms, com.yc.weatheralarm.R.drawable.ic_personal_alarm_smal),
    REPORT_DAMAGE(R.string.Profile_Label_ReportDamage, com.yc.weatheralarm.R.drawable.drawer_menu_icon_report_damage),
    PREVENTION_TIPS(R.string.DrawerMenuItem_PreventionTips, com.yc.weatheralarm.R.drawable.drawer_menu_icon_prevention_tips),
    BLOG(R.string.DrawerMenuItem_Blog, com.yc.weatheralarm.R.drawable.drawer_menu_icon_sms),
    TEXT_FORECAST(R.string.DrawerMenuItem_TextForecast, com.yc.weatheralarm.R.drawable.drawer_menu_icon_text_forecast),

    // ----------=========== MAPS ===========----------
    ALL_MAPS(R.string.AddFavorite_Section_Maps, com.yc.weatheralarm.R.drawable.drawer_menu_icon_all_maps),

    PRECIPITATION_MAP(R.string.MapType_Precip, com.yc.weatheralarm.R.drawable.icn_tabbar_maps_precip, true),
    LIGHTNING_RADAR_MAP(R.string.MapType_Lightning, com.yc.weatheralarm.R.drawable.icn_tabbar_maps_lightning, true),
    STORM_MAP(R.string.MapType_Storm, com.yc.weatheralarm.R.drawable.icn_tabbar_maps_storm, true),
    PREDICTION_MAP(R.string.MapType_Prediction, com.yc.weatheralarm.R.drawable.icn_tabbar_maps_forecast, true),
    FLOOD_MAP(R.string.MapType_Flood, com.yc.weatheralarm.R.drawable.icn_tabbar_maps_flood, true),
    FIRE_MAP(R.string.MapType_Fire, com.yc.weatheralarm.R.drawable.forest_fire_icon, true),
    LIVE_CAM_MAP(R.string.MapType_LiveCam, com.yc.weatheralarm.R.drawable.drawer_menu_icon_live_cam, true),
    WATER_STATIONS_MAP(R.string.MapType_WaterStations, com.yc.weatheralarm.R.drawable.drawer_menu_icon_water, true),

    /**
     * Built with the two-argument constructor, so isMap is false even though it sits among the map
     * entries.
     */
    LIVECAM_MAP_INT(R.string.Context_Menu_LivecamMapInt, com.yc.weatheralarm.R.drawable.drawer_menu_icon_live_cam),

    // ----------=========== Events ===========----------
    ALL_EVENTS(R.string.DrawerMenuItem_Events_All, com.yc.weatheralarm.R.drawable.ic_tile_event_calendar),
    USER_EVENT_WEATHER(R.string.DrawerMenuItem_Events_User, com.yc.weatheralarm.R.drawable.drawer_menu_icon_user_events),
    /**
     * Shares its text and icon ids with ALL_EVENTS, so callers can tell the two apart only by the
     * constant itself.
     */
    PROMO_BANNER(R.string.DrawerMenuItem_Events_All, com.yc.weatheralarm.R.drawable.ic_tile_event_calendar);

    private final int textResId;
    private final int iconResId;
    /**
     * Null until setResidencyList is called; this is mutable state on a shared constant.
     */
    private List<Residency> residencyList;
    /**
     * Starts true for every constant and changes only through setVisible.
     */
    private boolean isVisible = true;
    private final boolean isMap;

    /**
     * Used by the non-map entries; isMap becomes false.
     */
    DrawerItem(int textResId, int iconResId) {
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.isMap = false;
    }

    /**
     * Used only by the eight map constants, each of which passes true.
     */
    DrawerItem(int textResId, int iconResId, boolean isMap) {
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.isMap = isMap;
    }

    /**
     * Returns Resource id of the drawables.
     *
     * @return Resource id of the drawables.
     */
    public int getIconResId() {
        return iconResId;
    }

    /**
     * No constant overrides this, so it returns false for all of them.
     */
    public boolean isSubHeader() {
        return false;
    }

    public List<Residency> getResidencyList() {
        return residencyList;
    }

    /**
     * Returns Resource id of the Strings.
     *
     * @return Resource id of the Strings.
     */
    public int getTextResId() {
        return textResId;
    }

    /**
     * Returns whether a {@link DrawerItem} is bold or not.
     *
     * @return true in case a {@link DrawerItem} is search or favorites, therefore bold.
     */
    public boolean isBold() {
        // Enum constants are singletons, so equals is an identity test here; only SEARCH and
        // EDIT_FAVORITE are bold.
        return equals(SEARCH) || equals(EDIT_FAVORITE);
    }

    /**
     * Returns if a {@link DrawerItem} is a map.
     *
     * @return true in case a {@link DrawerItem} is a map too, otherwise false.
     */
    public boolean isMap() {
        return isMap;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Stores the given list reference as is, without copying, on the shared constant.
     */
    public void setResidencyList(List<Residency> residencyList) {
        this.residencyList = residencyList;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

}
