// Stand-in for play-services-maps' MapsInitializer, written for this project; not the real library. There is nothing
// to load here (the stand-in map needs no Play services), so initialize answers 0 (success) at once.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() { }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
