/*
 * Tile defaults: not resizable, collapsed size, and size updates ignored unless an implementation
 * overrides them.
 */
package com.yc.weatheralarm.model;

public interface ResizableTile {
    default boolean isResizable() {
        return false;
    }

    default int getTileSize() {
        return TileSize.COLLAPSED.getValue();
    }

    default void updateTileSize(int newSize) {
    }

    @Deprecated
    default boolean hasTileSizeChanged() {
        return false;
    }
}
