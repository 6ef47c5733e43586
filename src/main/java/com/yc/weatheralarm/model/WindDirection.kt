package com.yc.weatheralarm.model

import json.JsonFieldName

enum class WindDirection {
    /**
     * Each direction is read only from its exact abbreviation, since no alternate names are
     * accepted.
     */
    @JsonFieldName(value = "N", alternate = [])
    N,

    @JsonFieldName(value = "NE", alternate = [])
    NE,

    @JsonFieldName(value = "E", alternate = [])
    E,

    @JsonFieldName(value = "SE", alternate = [])
    SE,

    @JsonFieldName(value = "S", alternate = [])
    S,

    @JsonFieldName(value = "SW", alternate = [])
    SW,

    @JsonFieldName(value = "W", alternate = [])
    W,

    @JsonFieldName(value = "NW", alternate = [])
    NW;

    companion object {
        /**
         * The default set is SW, W and NW; the linked set keeps that order when iterated.
         */
        fun getDefaultDirectionValues(): LinkedHashSet<WindDirection> = linkedSetOf(SW, W, NW)
    }
}
