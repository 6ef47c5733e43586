/*
 * Receives ground-overlay click transactions over Binder and resolves the clicked overlay against
 * the manager's registered objects. onTransact handles only code 1. It turns the incoming binder
 * into a delegate, wraps that in a GroundOverlay and looks up its collection in allObjects. It
 * then acknowledges the call with an empty success reply.
 */
package app.map.listener;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.GroundOverlayDelegate;
import binder.ParcelHelper;
import binder.RemoteStub;
import binder.Request;
import collections.GroundOverlayManager;
import model.GroundOverlay;

public final class GroundOverlayClickStub extends RemoteStub {
   public final GroundOverlayManager listenerHolder;

   public GroundOverlayClickStub(GroundOverlayManager manager) {
      super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
      this.listenerHolder = manager;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      switch(code) {
      case 1:
         // A null binder yields a null delegate, which is still wrapped and looked up below.
         IBinder binder = data.readStrongBinder();
         GroundOverlayDelegate delegate;
         if(binder == null) {
            delegate = null;
         } else {
            // A binder living in this process returns its own implementation; otherwise a Request
            // proxy forwards calls across processes.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            if(localInterface instanceof GroundOverlayDelegate) {
               delegate = (GroundOverlayDelegate)localInterface;
            } else {
               delegate = new Request(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            }
         }

         ParcelHelper.enforceNoDataAvail(data);
         GroundOverlay overlay = new GroundOverlay(delegate);
         GroundOverlayManager.GroundOverlayCollection collection = (GroundOverlayManager.GroundOverlayCollection)this.listenerHolder.allObjects.get(overlay);
         reply.writeNoException();
         return true;
      // Unknown codes return false, so the Binder framework treats the transaction as unhandled.
      default:
         return false;
      }
   }
}
