/*
 * Turns polygon click transactions from Binder into feature click callbacks. For code 1,
 * onTransact decodes the polygon delegate, wraps it in a Polygon and finds its PolygonCollection
 * in the manager. When that collection has a feature, the feature's click listener receives the
 * FeatureBase mapped to the polygon. If there is none, it receives the FeatureBase mapped to the
 * object containing the polygon.
 */
package app.map.listener;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.ChannelFactory;
import binder.ParcelHelper;
import binder.PolygonDelegate;
import binder.RemoteStub;
import collections.PolygonManager;
import layer.FeatureBase;
import layer.FeatureEvents;
import layer.FeatureLookup;
import layer.PolygonFeature;
import model.Polygon;

public final class PolygonClickStub extends RemoteStub {
   public final PolygonManager listenerHolder;

   public PolygonClickStub(PolygonManager manager) {
      super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
      this.listenerHolder = manager;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
      switch(code) {
      case 1:
         IBinder binder = data.readStrongBinder();
         PolygonDelegate delegate;
         // A null binder becomes a null delegate, and the Polygon is still built and looked up.
         if(binder == null) {
            delegate = null;
         } else {
            // Same-process binders supply their own PolygonDelegate; remote ones are wrapped in a
            // ChannelFactory proxy.
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
            if(localInterface instanceof PolygonDelegate) {
               delegate = (PolygonDelegate)localInterface;
            } else {
               delegate = new ChannelFactory(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
            }
         }

         ParcelHelper.enforceNoDataAvail(data);
         Polygon polygon = new Polygon(delegate);
         PolygonManager.PolygonCollection collection = (PolygonManager.PolygonCollection)this.listenerHolder.allObjects.get(polygon);
         // Without a registered collection, or a feature on it, the click is acknowledged but not
         // dispatched.
         if(collection != null) {
            PolygonFeature feature = collection.feature;
            if(feature != null) {
               FeatureLookup lookup = feature.lookup;
               FeatureBase featureBase = lookup.getFeature(polygon);
               // clickListener is used without a null check, so it must be set whenever feature is
               // non-null.
               FeatureEvents.OnFeatureClickListener clickListener = feature.clickListener;
               if(featureBase != null) {
                  clickListener.onFeatureClick(lookup.getFeature(polygon));
               } else {
                  // Fall back to the feature of the object that contains this polygon
                  clickListener.onFeatureClick(lookup.getFeature(lookup.findContainingObject(polygon)));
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
