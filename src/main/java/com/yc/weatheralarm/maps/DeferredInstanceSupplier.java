/*
 * Holds one Serializable target that serves two roles: accept passes the target, read as a
 * DrawingPath.Type, with a received path list to SvgPathLoader.publishRegions, while c reads the
 * target as a Class and returns d0_2.a.a's result for it.
 */
package com.yc.weatheralarm.maps;

import java.io.Serializable;
import java.util.List;

import pj.d0_2;
import pj.w_2;

import pm.g_2;

public final class DeferredInstanceSupplier implements g_2, w_2 {
    public final Serializable target;

    public DeferredInstanceSupplier(Serializable serializable) {
        super();
        this.target = serializable;
    }

    @Override
    public void accept(Object paths) {
        SvgPathLoader.publishRegions(((DrawingPath.Type)this.target), (((List)paths)));
    }

    @Override
    public Object c() {
        Class type = (Class)this.target;
        try {
            return d0_2.a.a(type);
        }
        catch(Exception e) {
            // Any creation failure is rethrown unchecked, with the original exception kept as the
            // cause.
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
