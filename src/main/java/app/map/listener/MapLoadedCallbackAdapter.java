/*
 * Wraps a map-loaded callback in a binder stub on the single-id base, passing the map-loaded
 * descriptor and the value 1.
 */
package app.map.listener;

import remote.SingleIdListenerStub;

public final class MapLoadedCallbackAdapter extends SingleIdListenerStub {
   public final MapController.OnMapLoadedCallback callback;

   public MapLoadedCallbackAdapter(MapController.OnMapLoadedCallback callback) {
      super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 1);
      this.callback = callback;
   }
}
