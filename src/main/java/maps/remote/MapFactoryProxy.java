/*
 * Implements the map factory calls over a binder. Each call writes its arguments into a parcel
 * from `obtainParcel` and sends it under a fixed code. Setup calls go through `transactVoid` and
 * read nothing back. Getters read either one int or a strong binder from the reply before
 * recycling it. A returned binder becomes a same-process delegate when `queryLocalInterface` finds
 * one of the matching type, otherwise a new proxy over that binder. A null binder yields null.
 */
package maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import model.BitmapDescriptorFactoryConstants;
import model.BitmapDescriptorFactoryDelegate;
import model.BitmapDescriptorFactoryDelegateProxy;
import model.ParcelHelper;
import model.RemoteProxy;
import wrapper.ObjectWrapper;

public final class MapFactoryProxy extends RemoteProxy implements MapFactory {

    @Override
    public final void initialize(ObjectWrapper objectWrapper, int i) throws RemoteException {
        // The wrapper is written first and the int second, matching the order the remote side
        // reads them under code 10.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        parcel.writeInt(i);
        transactVoid(parcel, 10);
    }

    @Override
    public final CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException {
        CameraUpdateFactoryDelegate delegate;
        // Empty request under code 4. A non-local binder is wrapped in a new
        // `CameraUpdateFactoryProxy` bound to the camera-update descriptor.
        Parcel reply = transact(obtainParcel(), 4);
        IBinder strongBinder = reply.readStrongBinder();
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (queryLocalInterface instanceof CameraUpdateFactoryDelegate) {
                delegate = (CameraUpdateFactoryDelegate) queryLocalInterface;
            } else {
                delegate = new CameraUpdateFactoryProxy(strongBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final void setHostContext(ObjectWrapper objectWrapper) throws RemoteException {
        // One wrapper under code 11, with no reply read.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        transactVoid(parcel, 11);
    }

    @Override
    public final MapViewDelegate newMapView(ObjectWrapper objectWrapper, GoogleMapOptions options) throws RemoteException {
        MapViewDelegate delegate;
        // The wrapper and the options travel in one request under code 3, wrapper first. The map
        // view that comes back goes through the same null-or-local-or-proxy choice, producing a
        // `MapViewProxy` when the binder is remote.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        ParcelHelper.writeParcelable(parcel, options);
        Parcel reply = transact(parcel, 3);
        IBinder strongBinder = reply.readStrongBinder();
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
            if (queryLocalInterface instanceof MapViewDelegate) {
                delegate = (MapViewDelegate) queryLocalInterface;
            } else {
                delegate = new MapViewProxy(strongBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final int getRemoteVersion() throws RemoteException {
        // The int is read from the code 9 reply before `recycle`, and is returned without any
        // check.
        Parcel reply = transact(obtainParcel(), 9);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException {
        BitmapDescriptorFactoryDelegate delegate;
        // Empty request under code 5. A non-local binder is wrapped with the bitmap-descriptor
        // descriptor string.
        Parcel reply = transact(obtainParcel(), 5);
        IBinder strongBinder = reply.readStrongBinder();
        int version = BitmapDescriptorFactoryConstants.version;
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            if (queryLocalInterface instanceof BitmapDescriptorFactoryDelegate) {
                delegate = (BitmapDescriptorFactoryDelegate) queryLocalInterface;
            } else {
                delegate = new BitmapDescriptorFactoryDelegateProxy(strongBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final void setClientVersion(ObjectWrapper objectWrapper) throws RemoteException {
        // The caller supplies only the wrapper. The int that follows it under code 6 is a fixed
        // literal, so callers cannot choose the number sent.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, objectWrapper);
        parcel.writeInt(18020000);
        transactVoid(parcel, 6);
    }

    /**
     * All calls share the binder and descriptor kept by `RemoteProxy`.
     */
    public MapFactoryProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
