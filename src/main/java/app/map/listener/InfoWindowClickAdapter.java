/*
 * Binder stub for info-window clicks that keeps the MarkerManager owning the markers; its
 * single-id base gets the click descriptor and the value 0.
 */
package app.map.listener;

import collections.MarkerManager;
import remote.SingleIdListenerStub;

public final class InfoWindowClickAdapter extends SingleIdListenerStub {
   public final MarkerManager listenerHolder;

   public InfoWindowClickAdapter(MarkerManager markerManager) {
      super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 0);
      this.listenerHolder = markerManager;
   }
}
