/*
 * Forwards map view lifecycle and state calls across a binder. Each method sends its arguments
 * under a fixed code through `RemoteProxy`. `onSaveInstanceState` and `getMap` read the reply. The
 * other methods use `transactVoid` and read nothing back.
 */
package maps.remote;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import model.ParcelHelper;
import model.RemoteProxy;

import app.map.listener.InfoWindowAdapter;
import wrapper.WrappedObject;

public final class MapViewProxy extends RemoteProxy implements MapViewDelegate {

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        // The lifecycle calls use consecutive codes: `onCreate` 2, `onResume` 3, `onPause` 4,
        // `onDestroy` 5 and `onLowMemory` 6.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        transactVoid(parcel, 2);
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(obtainParcel(), 3);
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(obtainParcel(), 4);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(obtainParcel(), 5);
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactVoid(obtainParcel(), 6);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        // The reply starts with an int flag. When it is non-zero, the bundle passed in is refilled
        // from the rest of the reply, so the caller sees the saved state in its own object. When
        // it is 0, the bundle is left as sent. A non-zero flag therefore requires a non-null
        // bundle.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel reply = transact(parcel, 7);
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final WrappedObject getMap() throws RemoteException {
        // The reply of code 8 goes straight to `kotlin.collections.a_2.b`, whose result is
        // returned as the map.
        return kotlin.collections.a_2.b(transact(obtainParcel(), 8));
    }

    @Override
    public final void setOnInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, infoWindowAdapter);
        transactVoid(parcel, 9);
    }

    public MapViewProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
