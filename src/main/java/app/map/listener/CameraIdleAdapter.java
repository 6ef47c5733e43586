/*
 * Wraps a camera-idle listener in a binder stub built on the single-id base, which gets the
 * camera-idle descriptor and the value 2.
 */
package app.map.listener;

import remote.SingleIdListenerStub;

public final class CameraIdleAdapter extends SingleIdListenerStub {
   public final MapController.OnCameraIdleListener listener;

   public CameraIdleAdapter(MapController.OnCameraIdleListener listener) {
      super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 2);
      this.listener = listener;
   }
}
