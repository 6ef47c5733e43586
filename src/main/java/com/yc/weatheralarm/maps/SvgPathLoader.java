/*
 * Builds drawable map shapes from bundled SVG path files and JSON metadata and hands them to the
 * application object. createSvgPathLoadingObservable works on the io scheduler. It first makes
 * sure the shared SVG bounds rect is set from the meteo-region SVG, then keeps only METEO_REGION
 * requests and builds DrawingRegion objects. Next it logs the elapsed time, stores the list on the
 * application and posts a loaded event. The hazard, lake and river builders match each SVG path by
 * index to a lookup-table key and a mapping fetched by blocking on a Single, dropping paths with
 * no match.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;

import com.yc.weatheralarm.Constants;
import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.db._model.RegionSource;
import com.yc.weatheralarm.logic.MapService;
import com.yc.weatheralarm.model.FloodMap;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.eventbus.MapEvent;
import com.yc.weatheralarm.model.helper.DrawingMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class SvgPathLoader {

    /**
     * Logs milliseconds since the time held in start; the list argument is not read.
     */
    public static void logLoadTime(DrawingPath.Type type, AtomicLong start, List list) {
        Timber.d("%s loaded from json for %d ms.", type, System.currentTimeMillis() - start.get());
    }

    /**
     * Returns an empty Observable when the metadata JSON can't be read. blockingGet holds the
     * calling thread until the mapping arrives. Path i is looked up through
     * HAZARD_REGIONS_PATH_INDEX_TO_BAFU_MAPPING[i], so that table needs at least as many entries
     * as the SVG has paths. Metadata is keyed by the region's external ID parsed as an integer.
     */
    private static Observable<List<DrawingRegion>> generateHazardRegions(
            Single<Resource<FloodMap>> resourceSingleFactory) {
        DrawingPath.Type type = DrawingPath.Type.HAZARD_REGION;
        RegionHelper.HazardWrapper mappingWrapper = (
                RegionHelper.HazardWrapper) RegionHelper
                .readRegionsMappingJSON(
                        getMappingFileName(type),
                        RegionHelper.HazardWrapper.class);
        if (mappingWrapper == null) {
            return Observable.empty();
        }
        List<DrawingRegion> list = new ArrayList<>();
        List<Path> paths = getPaths(type);
        Map<Integer, RegionSource> naturalHazardMapping = MapService
                .getNaturalHazardRegionMapping(resourceSingleFactory)
                .blockingGet();

        for (int index = 0; index < paths.size(); index++) {
            RegionSource region = naturalHazardMapping.get(
                    Constants.HAZARD_REGIONS_PATH_INDEX_TO_BAFU_MAPPING[index]);
            if (region != null) {
                list.add(
                        new DrawingRegion(region,
                                (DrawingMeta) mappingWrapper.get(Integer.valueOf(region.getExternalID())),
                                paths.get(index),
                                DrawingPath.Type.HAZARD_REGION));
            }
        }
        return Observable.just(list);
    }

    /**
     * Follows the hazard pattern with no metadata file: each lake keeps its SVG path and the
     * region's id.
     */
    private static Observable<List<? extends DrawingPathWithAlarm>> generateLakes(
            Single<Resource<FloodMap>> resourceSingleFactory) {
        List<DrawingLake> list = new ArrayList<>();
        List<Path> paths = getPaths(DrawingPath.Type.LAKE);
        Map<Integer, RegionSource> lakesMapping = MapService.getLakesMapping(resourceSingleFactory)
                .blockingGet();
        for (int i = 0; i < paths.size(); i++) {
            RegionSource region = lakesMapping.get(
                    Constants.LAKES_PATH_INDEX_TO_BAFU_MAPPING[i]);
            if (region != null) {
                list.add(new DrawingLake(paths.get(i), region.getId()));
            }
        }
        return Observable.just(list);
    }

    /**
     * Each metadata entry names its own path through path_index, so the JSON order need not match
     * the SVG order. type picks the mapping file, but the paths always come from the meteo SVG.
     */
    private static Observable<List<DrawingRegion>> generateMeteoRegions(DrawingPath.Type type) {
        RegionHelper.MeteoWrapper mappingWrapper = (RegionHelper.MeteoWrapper) RegionHelper
                .readRegionsMappingJSON(getMappingFileName(type),
                        RegionHelper.MeteoWrapper.class);
        if (mappingWrapper == null) {
            return Observable.empty();
        }
        List<DrawingRegion> list = new ArrayList<>();
        List<Path> paths = getPaths(DrawingPath.Type.METEO_REGION);
        for (DrawingMeta drawingMeta : mappingWrapper) {
            list.add(new DrawingRegion(drawingMeta, paths.get(drawingMeta.path_index)));
        }
        return Observable.just(list);
    }

    /**
     * Same index-to-mapping matching as lakes; unmatched sections are dropped.
     */
    private static Observable<List<? extends DrawingPathWithAlarm>> generateRiverSections(
            Single<Resource<FloodMap>> resourceSingleFactory) {
        List<DrawingRiverSection> list = new ArrayList<>();
        List<Path> paths = getPaths(DrawingPath.Type.RIVER_SECTION);
        Map<Integer, RegionSource> riverSectionsMapping =
                MapService.getRiverSectionsMapping(resourceSingleFactory)
                .blockingGet();
        for (int i = 0; i < paths.size(); i++) {
            RegionSource region = riverSectionsMapping.get(
                    Constants.RIVER_SECTIONS_PATH_INDEX_TO_BAFU_MAPPING[i]);
            if (region != null) {
                list.add(new DrawingRiverSection(paths.get(i), region.getId()));
            }
        }
        return Observable.just(list);
    }

    private static String getMappingFileName(DrawingPath.Type type) {
        // Any type other than METEO_REGION gets the hazard metadata file.
        return type == DrawingPath.Type.METEO_REGION ? "regions.json"
                : "NaturalHazardRegionsMetadata.json";
    }

    private static List<Path> getPaths(DrawingPath.Type type) {
        return RegionHelper.readPathsFromSVG(getSVGFileName(type));
    }

    private static String getSVGFileName(DrawingPath.Type type) {
        switch (type) {
            case LAKE:
                return "Lakes.svg";
            case HAZARD_REGION:
                return "NaturalHazardRegions.svg";
            case METEO_REGION:
                return "regions.svg";
            case RIVER_SECTION:
                return "RiverSections.svg";
            default:
                // Other types have no SVG file, and null is returned.
                return null;
        }
    }


    private static boolean isMeteoRegionType(DrawingPath.Type type) {
        return type == DrawingPath.Type.METEO_REGION;
    }

    /**
     * Only hazard and meteo lists are stored and announced; other types are ignored. The event is
     * posted after the list is set, so listeners find it already in place.
     */
    private static void publishRegionsInternal(DrawingPath.Type type, List list) {
        switch (type) {
            case HAZARD_REGION:
                WeatherAlarmApplication.Companion.getInstance().setNaturalHazardRegions(list);
                WeatherAlarmApplication.Companion.getInstance().getMapsEventBus()
                        .post(new MapEvent.NaturalHazardRegionsLoadedEvent());
                break;
            case METEO_REGION:
                WeatherAlarmApplication.Companion.getInstance().setMeteoRegions(list);
                WeatherAlarmApplication.Companion.getInstance().getMapsEventBus()
                        .post(new MapEvent.MeteoRegionsLoadedEvent());
                break;
            default:
                return;
        }
    }

    /**
     * Unlike createSvgPathLoadingObservable, this runs on the subscriber's thread with no timing,
     * SVG-rect setup or publishing.
     */
    public static Observable createMeteoRegionsObservable(DrawingPath.Type type) {
        return generateMeteoRegions(type);
    }

    public static Observable createSvgPathLoadingObservable(DrawingPath.Type type) {

        // Reset when the item is emitted, so the logged time covers only the work after
        // subscription.
        AtomicLong start = new AtomicLong(System.currentTimeMillis());

        return Observable.just(type)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(
                        regionType -> {
                            start.set(System.currentTimeMillis());

                            // The SVG rect is read once from the meteo SVG and shared;
                            // RegionsMapView.initDrawingMatrix fits it into the map image.
                            if (WeatherAlarmApplication.Companion.getSvgRect().isEmpty()) {
                                WeatherAlarmApplication.Companion.setSvgRect(RegionHelper.getSVGRect(
                                                getSVGFileName(DrawingPath.Type.METEO_REGION)));
                            }
                        })
                .filter(
                        regionType -> isMeteoRegion(regionType)
                )
                .flatMap(
                        t -> generateMeteoRegions(t)
                )
                .doOnNext(
                        list -> logLoadTime(type, start, list))
                .doOnNext(
                        list -> publishRegions(type, list));
    }

    public static boolean isMeteoRegion(DrawingPath.Type type) {
        return isMeteoRegionType(type);
    }


    public static void publishRegions(DrawingPath.Type type, List list){
        publishRegionsInternal(type, list);
    }
}
