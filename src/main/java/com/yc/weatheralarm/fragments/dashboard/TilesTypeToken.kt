/*
 * Gson type token that captures the generic List<Tile> type, which erasure would otherwise hide at
 * runtime.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.Tile

class TilesTypeToken : com.google.gson.reflect.TypeToken<List<Tile>>() {}
