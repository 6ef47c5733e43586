/*
 * Draws a meteorological region as a closed, selectable path tied to its RegionSource, whose id
 * becomes the entity id the alarm logic uses.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;

import com.yc.weatheralarm.db._model.RegionSource;
import com.yc.weatheralarm.model.RegionMeteo;
import com.yc.weatheralarm.model.helper.DrawingMeta;

public class DrawingRegion extends DrawingPathWithAlarm {
    private RegionSource region;
    private boolean isSelected;

    public DrawingRegion(DrawingMeta meta, Path path) {
        // Builds a RegionMeteo from the drawing metadata and uses it as the region, always with
        // the METEO_REGION type.
        this(new RegionMeteo(meta), meta, path, DrawingPath.Type.METEO_REGION);
    }

    public RegionSource getRegion() {
        return region;
    }

    public int getRegionID() {
        return region.getId();
    }

    public String getTitle() {
        return region.getName();
    }

    @Override public boolean isClosedPath() {
        return true;
    }

    @Override public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Stored so the parent's getFillPathColor switches to the selected or darkened colors.
     */
    @Override public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * region must be non-null because its id is read in the super call; metadata is the field
     * inherited from DrawingPath.
     */
    public DrawingRegion(RegionSource region, DrawingMeta meta, Path path, Type type) {
        super(path, region.getId(), type);

        this.metadata = meta;
        this.region = region;
    }

}
