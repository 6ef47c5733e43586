/*
 * Empty marker event types signalling that meteo or natural-hazard regions have been loaded.
 */
package com.yc.weatheralarm.model.eventbus;

/**
 * Map related EventBus classes.
 */
public class MapEvent {

    public static class MeteoRegionsLoadedEvent {

    }

    public static class NaturalHazardRegionsLoadedEvent {

    }

}
