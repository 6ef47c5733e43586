/*
 * Receives marker drag transactions over Binder for markers owned by a MarkerManager. Codes 1, 2
 * and 3 run the same steps: read the marker binder, convert it with
 * MarkerDelegateStub.asInterface, wrap it in a MapMarker and look up its collection in allObjects.
 * Each handled code ends with an empty success reply, and any other code returns false.
 */
package app.map.listener;

import android.os.Parcel;
import android.os.RemoteException;

import binder.MarkerDelegate;
import binder.MarkerDelegateStub;
import binder.ParcelHelper;
import binder.RemoteStub;
import collections.MarkerManager;
import model.MapMarker;

public final class MarkerDragListenerStub extends RemoteStub {
   public final MarkerManager listenerHolder;

   public MarkerDragListenerStub(MarkerManager markerManager) {
      super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
      this.listenerHolder = markerManager;
   }

   @Override
   public final boolean onTransact(int n, Parcel parcel, Parcel parcel2) throws RemoteException {
      MarkerDelegate delegate;
      MapMarker marker;
      MarkerManager.MarkerCollection markerCollection;
      // The three codes differ only in the branch taken, since their bodies are identical.
      if (n != 1) {
         if (n != 2) {
            if (n != 3) {
               return false;
            } else {
               delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
               ParcelHelper.enforceNoDataAvail(parcel);
               marker = new MapMarker(delegate);
               markerCollection = (MarkerManager.MarkerCollection)this.listenerHolder.allObjects.get(marker);
            }
         } else {
            delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            marker = new MapMarker(delegate);
            markerCollection = (MarkerManager.MarkerCollection)this.listenerHolder.allObjects.get(marker);
         }
      } else {
         delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(parcel);
         marker = new MapMarker(delegate);
         markerCollection = (MarkerManager.MarkerCollection)this.listenerHolder.allObjects.get(marker);
      }

      // No payload follows the no-exception header, so the caller gets an empty success reply.
      parcel2.writeNoException();
      return true;
   }
}
