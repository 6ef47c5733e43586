// Stand-in for play-services-maps' CameraUpdate, written for this project; not the real library. It is the camera
// move that CameraUpdateFactory describes; the stand-in GoogleMap applies it to its camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
