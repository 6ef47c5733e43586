/*
 * Client-side contract for a remote location service reached through a binder, so every method
 * declares RemoteException. Asynchronous forms pass a callback stub (LocationUpdateCallback,
 * LocationSettingsCallback or CurrentLocationCallback) for the service to answer later. Others
 * carry a zzee request object. A few deprecated methods hand their result back as the return value
 * instead.
 */
package location.service;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzee;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.zzad;

public interface LocationServiceInterface extends IInterface {

  /**
   * Unlike requestLocationUpdates, this takes no LocationRequest, only the zzee request and the
   * callback.
   */
  void setLocationUpdates(zzee request, LocationUpdateCallback callback)
      throws RemoteException;

  void removeGeofences(zzad geofencingRequest, zzee request)
          throws RemoteException;

  void checkLocationSettings(LocationSettingsRequest locationSettingsRequest, LocationSettingsCallback locationSettingsCallback)
          throws RemoteException;

  /**
   * This is the callback form; getLastLocationFromRequest is the variant that takes a zzee request
   * instead.
   */
  @Deprecated
  void getLastLocation(LastLocationRequest lastLocationRequest, CurrentLocationCallback currentLocationCallback)
          throws RemoteException;

  void getLastLocationFromRequest(LastLocationRequest lastLocationRequest, zzee request)
          throws RemoteException;

  @Deprecated
  dd.f_2 getCurrentLocation(CurrentLocationRequest currentLocationRequest, CurrentLocationCallback currentLocationCallback)
          throws RemoteException;

  @Deprecated
  LocationAvailability getLocationAvailability(String str)
          throws RemoteException;

  /**
   * Counterpart of the deprecated getCurrentLocation that swaps its callback for a zzee request;
   * both return a dd.f_2.
   */
  dd.f_2 getCurrentLocationTask(CurrentLocationRequest currentLocationRequest, zzee request)
          throws RemoteException;

  void requestLocationUpdates(zzee request, LocationRequest locationRequest, LocationUpdateCallback callback)
          throws RemoteException;

  @Deprecated
  Location getLastLocationSync()
          throws RemoteException;

  @Deprecated
  void flushLocations(zzei request)
          throws RemoteException;
}
