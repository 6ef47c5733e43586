/*
 * Serves info-window content requests over Binder for markers held by a MarkerManager. Codes 1 and
 * 2 follow the same path: decode the marker delegate through MarkerDelegateStub.asInterface, wrap
 * it in a MapMarker and look up its collection in allObjects. It then replies with a ResultHolder
 * built from null. Any other code returns false.
 */
package app.map.listener;

import android.os.Parcel;
import android.os.RemoteException;

import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelHelper;
import binder.RemoteStub;
import collections.MarkerManager;
import dynamic.ResultHolder;
import model.MapMarker;

public final class InfoWindowAdapterStub extends RemoteStub {
   public final MarkerManager listenerHolder;

   public InfoWindowAdapterStub(MarkerManager markerManager) {
      super("com.google.android.gms.maps.internal.IInfoWindowAdapter");
      this.listenerHolder = markerManager;
   }

   @Override
   public final boolean onTransact(int n, Parcel parcel, Parcel parcel2) throws RemoteException {
      MarkerDelegate delegate;
      MapMarker marker;
      MarkerManager.MarkerCollection markerCollection;
      ResultHolder resultHolder;
      // Code 1 and code 2 take identical steps; any other code is reported as unhandled.
      if (n != 1) {
         if (n != 2) {
            return false;
         } else {
            delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            marker = new MapMarker(delegate);
            markerCollection = (MarkerManager.MarkerCollection)this.listenerHolder.allObjects.get(marker);
            resultHolder = new ResultHolder((Object)null);
         }
      } else {
         delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(parcel);
         marker = new MapMarker(delegate);
         markerCollection = (MarkerManager.MarkerCollection)this.listenerHolder.allObjects.get(marker);
         resultHolder = new ResultHolder((Object)null);
      }

      // The no-exception header must precede the interface result, matching the order in which the
      // caller reads the reply.
      parcel2.writeNoException();
      // Both handled codes send a holder built from null.
      ParcelHelper.writeStrongInterface(parcel2, resultHolder);
      return true;
   }
}
