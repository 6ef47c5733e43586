/*
 * Binder stub for map clicks that stores the listener it is given as a MapFragment.
 */
package app.map.listener;

import com.yc.weatheralarm.fragments.map.MapFragment;

import remote.MapClickListenerStub;

public final class MapClickAdapter extends MapClickListenerStub {
   public final MapFragment mapFragment;

   public MapClickAdapter(MapController.OnMapClickListener listener) {
      super("com.google.android.gms.maps.internal.IOnMapClickListener");
      // The cast throws ClassCastException if the listener is not a MapFragment.
      this.mapFragment = (MapFragment)listener;
   }
}
