/*
 * Builds id-keyed lookup maps of lakes, natural hazard regions and river sections from a single
 * FloodMap resource. Each public mapping method runs the same pipeline: the Single resource is
 * flat-mapped to a list, the list is turned into an Observable, flattened into individual
 * RegionSource items, then reduced into a HashMap keyed by getId(). The public static helpers are
 * thin forwarders to the private ones, used as lambda targets inside these pipelines.
 */
package com.yc.weatheralarm.logic;



import com.yc.weatheralarm.activities.ErrorLoggingMapFunction;
import com.yc.weatheralarm.db._model.RegionSource;
import com.yc.weatheralarm.model.FloodMap;
import com.yc.weatheralarm.model.RegionMapMerger;
import com.yc.weatheralarm.model.Resource;
import com.yc.weatheralarm.model.Status;
import com.yc.weatheralarm.model.personal_alarms.ResourceMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;


public class MapService {

    private static Iterable lakesAsIterable(final List list) {
        return list;
    }

    /**
     * map.put overwrites, so when two regions share an id, the later one in the list wins.
     */
    private static Map putLakeInto(final Map map, final RegionSource regionSource) {
        map.put(regionSource.getId(), regionSource);
        return map;
    }

    private static Iterable naturalHazardRegionsAsIterable(final List list) {
        return list;
    }

    private static Map putNaturalHazardRegionInto(final Map map, final RegionSource regionSource) {
        map.put(regionSource.getId(), regionSource);
        return map;
    }

    private static Iterable riverSectionsAsIterable(final List list) {
        return list;
    }

    private static Map putRiverSectionInto(final Map map, final RegionSource regionSource) {
        map.put(regionSource.getId(), regionSource);
        return map;
    }

    /**
     * A failed status or null data yields an empty list instead of an error, so the downstream
     * reduce still emits its empty seed map.
     */
    private static Single lakesSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? Single.just(resource.getData().getLakes()) : Single.just(new ArrayList<>());
    }

    private static Single naturalHazardRegionsSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? Single.just(resource.getData().getNaturalHazardRegions()) : Single.just(new ArrayList<>());
    }

    private static Single riverSectionsSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? Single.just(resource.getData().getRiverSections()) : Single.just(new ArrayList<>());
    }

    /**
     * Flow: resource, then list (via ResourceMapper), then each RegionSource, then a HashMap.
     * Example: lakes with ids 4, 7, 4 emit three items; the reduce puts 4, then 7, then replaces
     * 4, ending with {4: third lake, 7: second lake}. An empty list emits just the seed map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Single<Map<Integer, RegionSource>> getLakesMapping(final Single<Resource<FloodMap>> rxSingleFactory) {
        Observable source = rxSingleFactory.flatMap(new ResourceMapper()).toObservable();
        return source.flatMapIterable(list -> lakesIterable((List) list))
                .reduce(new HashMap(), (map, region) -> putLake((Map) map, (RegionSource) region));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Single<Map<Integer, RegionSource>> getNaturalHazardRegionMapping(Single<Resource<FloodMap>> rxSingleFactory) {
        // Same pipeline as the lakes mapping, but the list comes from toNaturalHazardRegions, so
        // an unsuccessful resource produces an empty map instead of an error.
        Observable source = rxSingleFactory.flatMap(resource -> toNaturalHazardRegions(resource)).toObservable();
        return source.flatMapIterable(list -> naturalHazardRegionsIterable((List) list))
                .reduce(new HashMap(), (map, region) -> putNaturalHazardRegion((Map) map, (RegionSource) region));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Single<Map<Integer, RegionSource>> getRiverSectionsMapping(Single<Resource<FloodMap>> rxSingleFactory) {
        // The list comes from toRiverSections. Flattening and merging go through
        // ErrorLoggingMapFunction and RegionMapMerger instead of the riverSectionsIterable and
        // putRiverSection helpers.
        Observable source = rxSingleFactory.flatMap(resource -> toRiverSections(resource)).toObservable();
        return source.flatMapIterable(new ErrorLoggingMapFunction())
                .reduce(new HashMap(), new RegionMapMerger());
    }

    /**
     * Returns the same list instance typed as Iterable, for use with flatMapIterable.
     */
    public static Iterable lakesIterable(final List list) {
        return lakesAsIterable(list);
    }

    /**
     * Forwards to lakesSource. This gives a Single of the lakes list, or of an empty list when the
     * resource is not a successful one with data.
     */
    public static Single toLakes(final Resource resource) {
        return lakesSource(resource);
    }

    public static Iterable naturalHazardRegionsIterable(final List list) {
        return naturalHazardRegionsAsIterable(list);
    }

    public static Single toNaturalHazardRegions(final Resource resource) {
        return naturalHazardRegionsSource(resource);
    }

    public static Iterable riverSectionsIterable(final List list) {
        return riverSectionsAsIterable(list);
    }

    /**
     * Adds the region under its id and returns the same map instance, as reduce expects.
     */
    public static Map putRiverSection(final Map map, final RegionSource regionSource) {
        return putRiverSectionInto(map, regionSource);
    }

    public static Single toRiverSections(final Resource resource) {
        return riverSectionsSource(resource);
    }

    /**
     * Mutates and returns the accumulator map passed in; no new map is created per item.
     */
    public static Map putLake(final Map map, final RegionSource regionSource) {
        return putLakeInto(map, regionSource);
    }

    /**
     * Mutates and returns the accumulator map, replacing any earlier region with the same id.
     */
    public static Map putNaturalHazardRegion(final Map map, final RegionSource regionSource) {
        return putNaturalHazardRegionInto(map, regionSource);
    }
}
