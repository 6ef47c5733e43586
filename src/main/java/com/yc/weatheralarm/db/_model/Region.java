/*
 * Base for regions known by a local id. getName() looks up the current language through
 * InjectorUtils and hands it to the subclass's getName(LanguageCode). Subclasses must also supply
 * getExternalID.
 */
package com.yc.weatheralarm.db._model;

import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.helper.DrawingMeta;
import com.yc.weatheralarm.util.InjectorUtils;

import java.io.Serializable;

public abstract class Region implements Serializable, RegionSource {


    public int id;

    public Region() {
        super();
    }

    /**
     * Takes only the id from the drawing metadata.
     */
    public Region(DrawingMeta drawingMeta) {
        this.id = drawingMeta.id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        LanguageCode language = InjectorUtils.getLanguageCode();
        return getName(language);
    }

    public abstract String getName(LanguageCode language);

    public abstract int getExternalID();

}
