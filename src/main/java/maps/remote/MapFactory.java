/*
 * Declares the calls a map factory exposes: setup calls taking `ObjectWrapper` arguments, a remote
 * version query, and getters that hand back camera-update, bitmap-descriptor and map-view
 * delegates. As an `IInterface` it can be served locally or through a binder proxy.
 */
package maps.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import model.BitmapDescriptorFactoryDelegate;
import wrapper.ObjectWrapper;

public interface MapFactory extends IInterface {
    void initialize(ObjectWrapper objectWrapper, int i) throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactory() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() throws RemoteException;

    MapViewDelegate newMapView(ObjectWrapper objectWrapper, GoogleMapOptions options) throws RemoteException;

    int getRemoteVersion() throws RemoteException;

    void setClientVersion(ObjectWrapper objectWrapper) throws RemoteException;

    void setHostContext(ObjectWrapper objectWrapper) throws RemoteException;
}
