package com.yc.weatheralarm.logic;

import observables.MappedSource;
import observables.ObservableMap;

import androidx.compose.runtime.s_2;
import androidx.compose.runtime.x1_2;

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

import consumers.ConsumerHelpers;

import singles.RxSingle;
import singles.RxSingleFactory;

import handlers.LakeEntryMapper;
import handlers.LakeMapReducer;
import handlers.NaturalHazardMapper;
import handlers.NaturalHazardMapReducer;

public class MapService {

    private static Iterable lakesAsIterable(final List list) {
        return list;
    }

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

    private static RxSingle lakesSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? RxSingleFactory.of(resource.getData().getLakes()) : RxSingleFactory.of(new ArrayList<>());
    }

    private static RxSingle naturalHazardRegionsSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? RxSingleFactory.of(resource.getData().getNaturalHazardRegions()) : RxSingleFactory.of(new ArrayList<>());
    }

    private static RxSingle riverSectionsSource(final Resource<FloodMap> resource) {
        return (resource.getStatus() == Status.SUCCESS && resource.getData() != null) ? RxSingleFactory.of(resource.getData().getRiverSections()) : RxSingleFactory.of(new ArrayList<>());
    }

    public static RxSingleFactory<Map<Integer, RegionSource>> getLakesMapping(final RxSingleFactory<Resource<FloodMap>> rxSingleFactory) {
        MappedSource source = rxSingleFactory.flatMap(new ResourceMapper()).toSource(ConsumerHelpers.DEFAULT);
        LakeEntryMapper entryMapper = new LakeEntryMapper();
        return new ObservableMap<>(source, entryMapper).reduce(new HashMap(), new LakeMapReducer());
    }

    public static RxSingleFactory<Map<Integer, RegionSource>> getNaturalHazardRegionMapping(RxSingleFactory<Resource<FloodMap>> rxSingleFactory) {
        MappedSource source = rxSingleFactory.flatMap(new NaturalHazardMapper()).toSource(ConsumerHelpers.DEFAULT);
        NaturalHazardMapReducer entryMapper = new NaturalHazardMapReducer();
        return new ObservableMap<>(source, entryMapper).reduce(new HashMap(), new x1_2());
    }

    public static RxSingleFactory<Map<Integer, RegionSource>> getRiverSectionsMapping(RxSingleFactory<Resource<FloodMap>> rxSingleFactory) {
        MappedSource source = rxSingleFactory.flatMap(new s_2()).toSource(ConsumerHelpers.DEFAULT);
        ErrorLoggingMapFunction entryMapper = new ErrorLoggingMapFunction();
        return new ObservableMap<>(source, entryMapper).reduce(new HashMap(), new RegionMapMerger());
    }

    public static Iterable lakesIterable(final List list) {
        return lakesAsIterable(list);
    }

    public static RxSingle toLakes(final Resource resource) {
        return lakesSource(resource);
    }

    public static Iterable naturalHazardRegionsIterable(final List list) {
        return naturalHazardRegionsAsIterable(list);
    }

    public static RxSingle toNaturalHazardRegions(final Resource resource) {
        return naturalHazardRegionsSource(resource);
    }

    public static Iterable riverSectionsIterable(final List list) {
        return riverSectionsAsIterable(list);
    }

    public static Map putRiverSection(final Map map, final RegionSource regionSource) {
        return putRiverSectionInto(map, regionSource);
    }

    public static RxSingle toRiverSections(final Resource resource) {
        return riverSectionsSource(resource);
    }

    public static Map putLake(final Map map, final RegionSource regionSource) {
        return putLakeInto(map, regionSource);
    }

    public static Map putNaturalHazardRegion(final Map map, final RegionSource regionSource) {
        return putNaturalHazardRegionInto(map, regionSource);
    }
}
