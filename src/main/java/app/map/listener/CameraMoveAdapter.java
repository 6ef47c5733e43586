/*
 * Wraps a camera-move listener in a binder stub built on the double-id base, which gets the
 * camera-move descriptor and the value 2.
 */
package app.map.listener;

import remote.DoubleIdListenerStub;

public final class CameraMoveAdapter extends DoubleIdListenerStub {
   public final MapController.OnCameraMoveListener listener;

   public CameraMoveAdapter(MapController.OnCameraMoveListener listener) {
      super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 2);
      this.listener = listener;
   }
}
