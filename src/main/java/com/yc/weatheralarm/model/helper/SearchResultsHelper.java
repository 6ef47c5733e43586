/*
 * Sorts a flat list of search results into five per-type buckets and turns them into one display
 * list of rows. fillHeaderSections builds a fresh helper, fills the buckets through the getters,
 * then calls getAllResults, which picks a layout from the requested EntityTypes. Each section
 * opens with a header row whose text comes from a string resource. The location, event, webcam and
 * water sections add one empty placeholder row when their bucket has no results, while the maps
 * section is left out instead. The buckets are the helper's only state, and each fill method reads
 * its own bucket.
 */
package com.yc.weatheralarm.model.helper;

import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.EntityTypes;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.LocationUtils;

import com.yc.weatheralarm.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchResultsHelper {
    public static final int MAX_NUMBER_OF_NEARBY_ITEMS = 3;

    /**
     * Buckets start empty and are filled by fillHeaderSections. The getters hand out these same
     * list objects, so adding through a getter changes the helper.
     */
    public List<SearchResult> locations = new ArrayList<>();
    public List<SearchResult> events = new ArrayList<>();
    public List<SearchResult> waters = new ArrayList<>();
    public List<SearchResult> webCams = new ArrayList<>();
    public List<SearchResult> maps = new ArrayList<>();

    /**
     * Passes -1 as the title resource, the same value getHeaderResourceByType returns for an
     * unmatched type, and marks the row as not a nearby item.
     */
    public static SearchResult createSearchResult(SearchEntityType type, String title, boolean header, boolean isEmpty) {
        return createSearchResult(type, title, -1, header, isEmpty, false);
    }

    public static SearchResult createSearchResult(SearchEntityType type, String title, int titleResource, boolean header, boolean isEmpty) {
        return createSearchResult(type, title, titleResource, header, isEmpty, false);
    }

    /**
     * Both public overloads end here with isNearbyItem false. Since this method is private, no
     * outside caller can set that flag.
     */
    private static SearchResult createSearchResult(SearchEntityType type, String title, int titleResource, boolean header, boolean isEmpty, boolean isNearbyItem) {
        var searchResult = new SearchResult();
        searchResult.setTitle(title);
        searchResult.setTitleResource(titleResource);
        searchResult.isHeader = header;
        searchResult.isEmpty = isEmpty;
        searchResult.type = type;
        searchResult.isNearbyItem = isNearbyItem;
        return searchResult;
    }

    /**
     * Placeholder rows are never headers and always carry isEmpty true, which is how a list tells
     * them apart from real results.
     */
    private static SearchResult emptyItem(SearchEntityType type, String title, int titleResource) {
        return createSearchResult(type,title,titleResource, false, true);
    }

    /**
     * The header title is left blank and its text travels as a string resource id. For a type with
     * no mapping that id is -1.
     */
    private SearchResult headerItem(SearchEntityType type) {
        return createSearchResult(type, "",getHeaderResourceByType(type), true, false);
    }

    /**
     * Builds the location section as a header followed by one of two things. It is either a single
     * placeholder row, whose text is resolved now from the app context and whose resource id is
     * stored too, or the bucket contents passed through CollectionUtils.copyOf. Either way the
     * section has at least two rows.
     */
    private List<Searchable> fillLocationsRows() {
        List<Searchable> fields = new ArrayList<>();
        fields.add(headerItem(SearchEntityType.Location));

        if (getLocations().isEmpty()) {
            if (LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getInstance())) {
                fields.add(emptyItem(SearchEntityType.Location, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyLocations_NoItems), R.string.AddFavorite_Section_NearbyLocations_NoItems));
            } else {
                fields.add(emptyItem(SearchEntityType.Location, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyLocations_NoItems), R.string.AddFavorite_Section_NearbyLocations_NoItems));
            }
        } else {
            fields.addAll(CollectionUtils.copyOf(getLocations()));
        }

        return fields;
    }

    /**
     * Same layout as the location section, using the events bucket and the events placeholder
     * text.
     */
    private List<Searchable> fillEventsRows() {
        List<Searchable> fields = new ArrayList<>();
        fields.add(headerItem(SearchEntityType.Event));

        if (getEvents().isEmpty()) {
            if (LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getInstance())) {
                fields.add(emptyItem(SearchEntityType.Event, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyEvents_NoItems), R.string.AddFavorite_Section_NearbyEvents_NoItems));
            } else {
                fields.add(emptyItem(SearchEntityType.Event, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyEvents_NoItems), R.string.AddFavorite_Section_NearbyEvents_NoItems));
            }
        } else {
            fields.addAll(CollectionUtils.copyOf(getEvents()));
        }

        return fields;
    }

    /**
     * Same layout as the location section, using the webcam bucket and the webcam placeholder
     * text.
     */
    private List<Searchable> fillWebCamRows() {
        List<Searchable> fields = new ArrayList<>();
        fields.add(headerItem(SearchEntityType.LiveCam));

        if (getWebCams().isEmpty()) {
            if (LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getInstance())) {
                fields.add(emptyItem(SearchEntityType.LiveCam, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWebcams_NoItems), R.string.AddFavorite_Section_NearbyWebcams_NoItems));
            } else {
                fields.add(emptyItem(SearchEntityType.LiveCam, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWebcams_NoItems), R.string.AddFavorite_Section_NearbyWebcams_NoItems));
            }
        } else {
            fields.addAll(CollectionUtils.copyOf(getWebCams()));
        }

        return fields;
    }

    /**
     * Same layout as the location section, using the water bucket and the water station
     * placeholder text.
     */
    private List<Searchable> fillWatersRows() {
        List<Searchable> fields = new ArrayList<>();
        fields.add(headerItem(SearchEntityType.WaterMeasurementStation));

        if (getWaters().isEmpty()) {
            if (LocationUtils.isSystemLocationPermissionGranted(WeatherAlarmApplication.Companion.getInstance())) {
                fields.add(emptyItem(SearchEntityType.WaterMeasurementStation, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWaterStations_NoItems), R.string.AddFavorite_Section_NearbyWaterStations_NoItems));
            } else {
                fields.add(emptyItem(SearchEntityType.WaterMeasurementStation, InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWaterStations_NoItems), R.string.AddFavorite_Section_NearbyWaterStations_NoItems));
            }
        } else {
            fields.addAll(CollectionUtils.copyOf(getWaters()));
        }

        return fields;
    }

    /**
     * Unlike the other sections, maps get no placeholder row. With an empty bucket this returns
     * only the header, so the caller skips the call in that case.
     */
    private List<Searchable> fillMapsRows() {
        List<Searchable> fields = new ArrayList<>();
        fields.add(headerItem(SearchEntityType.Map));
        fields.addAll(CollectionUtils.copyOf(getMaps()));
        return fields;
    }

    /**
     * Returns the shared immutable empty list, so a request for water stations gets no rows and
     * the result cannot be added to.
     */
    private List<Searchable> getWaterStationList() {
        return Collections.emptyList();
    }

    /**
     * Sections are appended in the order maps, locations, webcams, events, water stations, so list
     * position decides display order.
     */
    private List<Searchable> getAllEntitiesList(List<Searchable> rowItems) {

        // get data here!
        var locations = fillLocationsRows();

        // With livecams disabled the webcam section is absent entirely, header included, rather
        // than shown as empty.
        List<Searchable> webcams = new ArrayList<>();
        if (WeatherAlarmApplication.Companion.isLivecamEnabled()) {
            webcams = fillWebCamRows();
        }
        var events = fillEventsRows();
        var waterMeasurementStations = fillWatersRows();
        // Maps come only from the remaining-maps lookup (no location), so their section is left
        // out when there are none rather than shown as empty.
        List<Searchable> maps = getMaps().isEmpty() ? new ArrayList<>() : fillMapsRows();

        // add all the data
        rowItems.addAll(maps);
        rowItems.addAll(locations);
        rowItems.addAll(webcams);
        rowItems.addAll(events);
        rowItems.addAll(waterMeasurementStations);

        // Example: two locations, no events, no waters, no maps and livecams disabled give 3
        // location rows, 2 event rows and 2 water rows, 7 rows in total.
        return rowItems;
    }

    /**
     * Appends only the location section to the caller's list and returns that same list.
     */
    private List<Searchable> getLocationList(List<Searchable> rowItems) {
        var locations = fillLocationsRows();
        rowItems.addAll(locations);
        return rowItems;
    }

    /**
     * PointOfInterest gets only the location section and WaterMeasurementStation gets no rows.
     * Every other value, null included, gets all sections.
     */
    public List<Searchable> getAllResults(EntityTypes type) {
        var allRowItems = new ArrayList<Searchable>();
        if (type == EntityTypes.PointOfInterest) {
            return getLocationList(allRowItems);
        }

        if (type == EntityTypes.WaterMeasurementStation) {
            return getWaterStationList();
        }

        return getAllEntitiesList(allRowItems);
    }

    /**
     * Results whose type matches none of the five cases are dropped silently.
     */
    public static List<Searchable> fillHeaderSections(List<SearchResult> searchResults, EntityTypes type) {
        // A new helper per call means buckets never carry results over from an earlier call.
        var rowItems = new SearchResultsHelper();
        for (var result : searchResults) {
            // Switching on the enum throws NullPointerException if a result has no type.
            switch (result.type) {
                case Location -> rowItems.getLocations().add(result);
                case Event -> rowItems.getEvents().add(result);
                case LiveCam -> rowItems.getWebCams().add(result);
                case WaterMeasurementStation -> rowItems.getWaters().add(result);
                case Map -> rowItems.getMaps().add(result);
            }
        }
        return rowItems.getAllResults(type);
    }

    /**
     * Gives the localized header text for four types. Map and any other type fall through to an
     * empty string.
     */
    public static String getHeaderTextType(SearchEntityType type) {
        if (type == SearchEntityType.Location) {
            return InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyLocations);
        } else if(type == SearchEntityType.WaterMeasurementStation) {
            return InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWaterStations);
        } else if(type == SearchEntityType.Event) {
            return InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyEvents);
        } else if(type == SearchEntityType.LiveCam) {
            return InjectorUtils.getAppContext().getResources().getString(R.string.AddFavorite_Section_NearbyWebcams);
        }
        return "";
    }

    /**
     * Covers the same types as getHeaderTextType plus Map. The value -1 marks a type without a
     * header resource.
     */
    private int getHeaderResourceByType(SearchEntityType type) {
        if (type == SearchEntityType.Location) {
            return R.string.AddFavorite_Section_NearbyLocations;
        } else if(type == SearchEntityType.WaterMeasurementStation) {
            return R.string.AddFavorite_Section_NearbyWaterStations;
        } else if(type == SearchEntityType.Event) {
            return R.string.AddFavorite_Section_NearbyEvents;
        } else if(type == SearchEntityType.LiveCam) {
            return R.string.AddFavorite_Section_NearbyWebcams;
        } else if(type == SearchEntityType.Map) {
            return R.string.AddFavorite_Section_Maps;
        }
        return -1;
    }

    public List<SearchResult> getLocations() {
        return locations;
    }

    /**
     * Replaces the bucket reference rather than its contents, so a list fetched earlier through
     * getLocations no longer belongs to the helper.
     */
    public void setLocations(List<SearchResult> locations) {
        this.locations = locations;
    }

    public List<SearchResult> getEvents() {
        return events;
    }

    public void setEvents(List<SearchResult> events) {
        this.events = events;
    }

    public List<SearchResult> getWaters() {
        return waters;
    }

    public List<SearchResult> getWebCams() {
        return webCams;
    }

    public List<SearchResult> getMaps() {
        return maps;
    }
}
