/*
 * Forwards map operations across a binder. Each method gets a parcel from `obtainParcel`, writes
 * its arguments with `ParcelHelper` or raw `writeInt`/`writeFloat`, and sends them under a fixed
 * integer transaction code. Methods with a result call `transact`, read the reply parcel and then
 * recycle it. Methods without a result call `transactVoid` and read no reply. Objects that come
 * back arrive as strong binders: each becomes the same-process object when `queryLocalInterface`
 * finds one of the right type, or else a new proxy over that binder, so later calls on a polygon
 * or a projection go through that object's own proxy. The class keeps no fields of its own; every
 * call uses the binder and descriptor handed to the `RemoteProxy` constructor.
 */
package maps.remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import model.GroundOverlayConstants;
import model.GroundOverlayDelegate;
import model.GroundOverlayDelegateProxy;
import model.MarkerDelegate;
import model.MarkerDelegateStub;
import model.ParcelHelper;
import model.PolygonConstants;
import model.PolygonDelegate;
import model.PolygonDelegateProxy;
import model.PolylineConstants;
import model.PolylineDelegate;
import model.PolylineDelegateProxy;
import model.RemoteProxy;

import app.map.listener.CameraMoveAdapter;
import app.map.listener.CameraMoveStartedAdapter;
import app.map.listener.CancelableCallbackAdapter;
import app.map.listener.GroundOverlayClickStub;
import app.map.listener.IndoorStateChangeAdapter;
import app.map.listener.InfoWindowClickAdapter;
import app.map.listener.InfoWindowAdapterStub;
import app.map.listener.InfoWindowLongClickAdapter;
import app.map.listener.MapClickAdapter;
import app.map.listener.MapLoadedCallbackAdapter;
import app.map.listener.MarkerDragListenerStub;
import app.map.listener.PolygonClickStub;
import app.map.listener.PolylineClickStub;
import wrapper.WrappedObject;

public final class GoogleMapProxy extends RemoteProxy implements GoogleMapDelegate {

    /**
     * Sends an empty request under code 1 and decodes the reply with `CameraPosition.CREATOR`. The
     * position is read out before `recycle`, since a recycled parcel must not be read again.
     */
    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel reply = transact(obtainParcel(), 1);
        CameraPosition cameraPosition = (CameraPosition) ParcelHelper.readParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException {
        // Writes the options under code 11. Unlike the other add methods, it leaves turning the
        // returned binder into a delegate to `MarkerDelegateStub.asInterface` rather than doing
        // the descriptor lookup inline.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, markerOptions);
        Parcel reply = transact(parcel, 11);
        MarkerDelegate asInterface = MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return asInterface;
    }

    @Override
    public final PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException {
        PolylineDelegate delegate;
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, polylineOptions);
        Parcel reply = transact(parcel, 9);
        // The new polyline comes back as a binder. A null binder gives a null delegate rather than
        // a proxy wrapped around nothing.
        IBinder strongBinder = reply.readStrongBinder();
        int version = PolylineConstants.version;
        if (strongBinder == null) {
            delegate = null;
        } else {
            // `queryLocalInterface` returns an object only when the binder lives in this process
            // under this descriptor. A null result, or an object of another type, falls through to
            // the proxy branch.
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            if (queryLocalInterface instanceof PolylineDelegate) {
                delegate = (PolylineDelegate) queryLocalInterface;
            } else {
                // A new proxy object is built on every call, bound to the same descriptor string
                // used in the lookup. Results of separate calls are therefore distinct objects.
                delegate = new PolylineDelegateProxy(strongBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
            }
        }
        // Recycling the reply is safe here because the binder was already read into a Java
        // reference that the delegate holds.
        reply.recycle();
        return delegate;
    }

    /**
     * Same lookup pattern as `addPolyline`, but under code 12 and with the ground overlay
     * descriptor and proxy.
     */
    @Override
    public final GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException {
        GroundOverlayDelegate delegate;
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, groundOverlayOptions);
        Parcel reply = transact(parcel, 12);
        IBinder strongBinder = reply.readStrongBinder();
        int version = GroundOverlayConstants.version;
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            if (queryLocalInterface instanceof GroundOverlayDelegate) {
                delegate = (GroundOverlayDelegate) queryLocalInterface;
            } else {
                delegate = new GroundOverlayDelegateProxy(strongBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    /**
     * Same pattern again, under code 10 with the polygon descriptor. Note that the add codes are
     * not in declaration order: 11, 9, 12, 10.
     */
    @Override
    public final PolygonDelegate addPolygon(PolygonOptions polygonOptions) throws RemoteException {
        PolygonDelegate delegate;
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, polygonOptions);
        Parcel reply = transact(parcel, 10);
        IBinder strongBinder = reply.readStrongBinder();
        int version = PolygonConstants.version;
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
            if (queryLocalInterface instanceof PolygonDelegate) {
                delegate = (PolygonDelegate) queryLocalInterface;
            } else {
                delegate = new PolygonDelegateProxy(strongBinder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final void moveCamera(WrappedObject wrappedObject) throws RemoteException {
        // The wrapped object goes out as an interface under code 4, and no reply is read.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrappedObject);
        transactVoid(parcel, 4);
    }

    @Override
    public final void animateCamera(WrappedObject wrappedObject, CancelableCallbackAdapter callback) throws RemoteException {
        // The wrapped object is written before the callback, and the remote side reads them in
        // that order. Swapping the two `writeInterface` calls would hand each value to the wrong
        // parameter.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrappedObject);
        ParcelHelper.writeInterface(parcel, callback);
        transactVoid(parcel, 6);
    }

    @Override
    public final void snapshot(WrappedObject wrappedObject) throws RemoteException {
        // One wrapped object under code 5, with no reply read.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, wrappedObject);
        transactVoid(parcel, 5);
    }

    /**
     * Empty request under code 25. The binder-to-delegate step mirrors `addPolyline`, except that
     * a non-local binder becomes a `UiSettingsProxy`.
     */
    @Override
    public final UiSettingsDelegate getUiSettings() throws RemoteException {
        UiSettingsDelegate delegate;
        Parcel reply = transact(obtainParcel(), 25);
        IBinder strongBinder = reply.readStrongBinder();
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (queryLocalInterface instanceof UiSettingsDelegate) {
                delegate = (UiSettingsDelegate) queryLocalInterface;
            } else {
                delegate = new UiSettingsProxy(strongBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    @Override
    public final ProjectionDelegate getProjection() throws RemoteException {
        ProjectionDelegate delegate;
        // Empty request under code 26. A non-local result is wrapped in a new `ProjectionProxy`,
        // and a null binder gives null.
        Parcel reply = transact(obtainParcel(), 26);
        IBinder strongBinder = reply.readStrongBinder();
        if (strongBinder == null) {
            delegate = null;
        } else {
            IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
            if (queryLocalInterface instanceof ProjectionDelegate) {
                delegate = (ProjectionDelegate) queryLocalInterface;
            } else {
                delegate = new ProjectionProxy(strongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
            }
        }
        reply.recycle();
        return delegate;
    }

    /**
     * Each setter from here on writes its single argument with `ParcelHelper.writeInterface` and
     * sends it without reading a reply. Only the transaction code tells the receiver which setter
     * was called. Here that code is 42, carrying a `MapLoadedCallbackAdapter`.
     */
    @Override
    public final void setOnCameraChangeListener(MapLoadedCallbackAdapter mapLoadedCallbackAdapter) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, mapLoadedCallbackAdapter);
        transactVoid(parcel, 42);
    }

    @Override
    public final void setOnMarkerDragListener(PolygonClickStub polygonClickStub) throws RemoteException {
        // The argument is a `PolygonClickStub` sent under code 83. The codes of the next two
        // setters are 85 and 84, not sequential, so a code copied from a neighbouring method would
        // reach a different remote method.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, polygonClickStub);
        transactVoid(parcel, 83);
    }

    @Override
    public final void setOnInfoWindowClickListener(GroundOverlayClickStub groundOverlayClickStub) throws RemoteException {
        // A `GroundOverlayClickStub` under code 85.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, groundOverlayClickStub);
        transactVoid(parcel, 85);
    }

    @Override
    public final void setOnMarkerClickListener(InfoWindowLongClickAdapter infoWindowLongClickAdapter) throws RemoteException {
        // An `InfoWindowLongClickAdapter` under code 84.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, infoWindowLongClickAdapter);
        transactVoid(parcel, 84);
    }

    @Override
    public final void setOnMapClickListener(MarkerDragListenerStub markerDragListenerStub) throws RemoteException {
        // A `MarkerDragListenerStub` under code 31.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, markerDragListenerStub);
        transactVoid(parcel, 31);
    }

    @Override
    public final void clear() throws RemoteException {
        // No arguments. The parcel from `obtainParcel` is still sent unchanged under code 14.
        transactVoid(obtainParcel(), 14);
    }

    @Override
    public final void setOnMapLongClickListener(InfoWindowClickAdapter infoWindowClickAdapter) throws RemoteException {
        // An `InfoWindowClickAdapter` under code 32.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, infoWindowClickAdapter);
        transactVoid(parcel, 32);
    }

    @Override
    public final void setOnMyLocationButtonClickListener(InfoWindowAdapterStub infoWindowAdapterStub) throws RemoteException {
        // An `InfoWindowAdapterStub` under code 33.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, infoWindowAdapterStub);
        transactVoid(parcel, 33);
    }

    @Override
    public final void setOnPolylineClickListener(MapClickAdapter mapClickAdapter) throws RemoteException {
        // A `MapClickAdapter` under code 28.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, mapClickAdapter);
        transactVoid(parcel, 28);
    }

    @Override
    public final void setOnMyLocationChangeListener(PolylineClickStub polylineClickStub) throws RemoteException {
        // A `PolylineClickStub` under code 87.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, polylineClickStub);
        transactVoid(parcel, 87);
    }

    @Override
    public final void setOnCameraMoveStartedListener(CameraMoveStartedAdapter cameraMoveStartedAdapter) throws RemoteException {
        // A `CameraMoveStartedAdapter` under code 30.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, cameraMoveStartedAdapter);
        transactVoid(parcel, 30);
    }

    // Only the first and last values are passed; the two middle ones are always 0.
    @Override
    public final void setPadding(int left, int top) throws RemoteException {
        // Four ints go out under code 39 in a fixed order: left, 0, 0, top. For example,
        // `setPadding(16, 48)` sends 16, 0, 0, 48. Reordering the writes would move a value onto a
        // different edge for the reader.
        Parcel parcel = obtainParcel();
        parcel.writeInt(left);
        parcel.writeInt(0);
        parcel.writeInt(0);
        parcel.writeInt(top);
        transactVoid(parcel, 39);
    }

    @Override
    public final boolean setMapStyle(MapStyleOptions mapStyleOptions) throws RemoteException {
        // Writes the style under code 91 and reads one int from the reply. Any non-zero value maps
        // to `true`: a reply of 1 or -1 gives `true`, and 0 gives `false`.
        boolean result;
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, mapStyleOptions);
        Parcel reply = transact(parcel, 91);
        if (reply.readInt() != 0) {
            result = true;
        } else {
            result = false;
        }
        reply.recycle();
        return result;
    }

    @Override
    public final void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException {
        // The bounds go as a parcelable under code 95, and nothing is read back.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, latLngBounds);
        transactVoid(parcel, 95);
    }

    @Override
    public final void setMinZoomPreference(float f) throws RemoteException {
        // The float is written as given, with no range check here. For example, 3.5f goes out as
        // 3.5 under code 92.
        Parcel parcel = obtainParcel();
        parcel.writeFloat(f);
        transactVoid(parcel, 92);
    }

    @Override
    public final void setOnIndoorStateChangeListener(IndoorStateChangeAdapter indoorStateChangeAdapter) throws RemoteException {
        // An `IndoorStateChangeAdapter` under code 99.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, indoorStateChangeAdapter);
        transactVoid(parcel, 99);
    }

    @Override
    public final void setOnMapLoadedCallback(CameraMoveAdapter cameraMoveAdapter) throws RemoteException {
        // A `CameraMoveAdapter` under code 97.
        Parcel parcel = obtainParcel();
        ParcelHelper.writeInterface(parcel, cameraMoveAdapter);
        transactVoid(parcel, 97);
    }

    /**
     * The binder and descriptor go straight to `RemoteProxy`. Every method above sends through
     * that one binder.
     */
    public GoogleMapProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
