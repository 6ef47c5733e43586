/*
 * apply maps a DrawingPath.Type to SvgPathLoader.createMeteoRegionsObservable's result; c returns
 * a new empty TreeSet on each call.
 */
package com.yc.weatheralarm.maps;

import java.util.TreeSet;

import pj.w_2;

import pm.o_2;

public final class PathTypeSetFactory implements o_2, w_2 {
    @Override
    public Object apply(Object o) {
        return SvgPathLoader.createMeteoRegionsObservable((DrawingPath.Type)o);
    }

    @Override
    public Object c() {
        return new TreeSet();
    }
}
