/*
 * Binder stub for info-window long clicks that keeps the MarkerManager owning the markers; its
 * double-id base gets the descriptor and 0.
 */
package app.map.listener;

import collections.MarkerManager;
import remote.DoubleIdListenerStub;

public final class InfoWindowLongClickAdapter extends DoubleIdListenerStub {
   public final MarkerManager listenerHolder;

   public InfoWindowLongClickAdapter(MarkerManager markerManager) {
      super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 0);
      this.listenerHolder = markerManager;
   }
}
