/*
 * Turns polyline click transactions from Binder into feature click callbacks. For code 1,
 * onTransact decodes the polyline delegate, wraps it in a Polyline and finds its
 * PolylineCollection in the manager. When that collection has a feature, the feature's click
 * listener receives the FeatureBase mapped to the polyline. If there is none, it receives the
 * FeatureBase mapped to the object containing the polyline.
 */
package app.map.listener;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ParcelHelper;
import binder.PolylineDelegate;
import binder.PolylineProxy;
import binder.RemoteStub;
import collections.PolylineManager;
import layer.FeatureBase;
import layer.FeatureEvents;
import layer.FeatureLookup;
import layer.PolylineFeature;
import model.Polyline;

public final class PolylineClickStub extends RemoteStub {
   public final PolylineManager listenerHolder;

   public PolylineClickStub(PolylineManager manager) {
      super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
      this.listenerHolder = manager;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      switch(code) {
      case 1:
         IBinder binder = data.readStrongBinder();
         PolylineDelegate delegate;
         // A null binder becomes a null delegate, and the Polyline is still built and looked up.
         if(binder == null) {
            delegate = null;
         } else {
            // Same-process binders supply their own PolylineDelegate; remote ones are wrapped in a
            // PolylineProxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            if(localInterface instanceof PolylineDelegate) {
               delegate = (PolylineDelegate)localInterface;
            } else {
               delegate = new PolylineProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
            }
         }

         ParcelHelper.enforceNoDataAvail(data);
         Polyline polyline = new Polyline(delegate);
         PolylineManager.PolylineCollection collection = (PolylineManager.PolylineCollection)this.listenerHolder.allObjects.get(polyline);
         // Without a registered collection, or a feature on it, the click is acknowledged but not
         // dispatched.
         if(collection != null) {
            PolylineFeature feature = collection.feature;
            if(feature != null) {
               FeatureLookup lookup = feature.lookup;
               FeatureBase featureBase = lookup.getFeature(polyline);
               // clickListener is used without a null check, so it must be set whenever feature is
               // non-null.
               FeatureEvents.OnFeatureClickListener clickListener = feature.clickListener;
               if(featureBase != null) {
                  clickListener.onFeatureClick(lookup.getFeature(polyline));
               } else {
                  // Fall back to the feature of the object that contains this polyline
                  clickListener.onFeatureClick(lookup.getFeature(lookup.findContainingObject(polyline)));
               }
            }
         }

         reply.writeNoException();
         return true;
      default:
         return false;
      }
   }
}
