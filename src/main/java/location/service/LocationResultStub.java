/*
 * Serves binder call code 1 by reading a Status and then a Location, rejecting leftover data, and
 * passing both with the completion source to bd.q_2.a. Other codes return false.
 */
package location.service;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationResultStub extends StubBase {

  public LocationResultStub(String descriptor) {
    super(descriptor);
  }

  @Override
  public final boolean handleTransaction(Parcel parcel, int method) throws RemoteException {
    if (method == 1) {
      Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
      Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
      ParcelHelper.enforceNoDataAvail(parcel);
      // Concrete subclasses must be CurrentLocationCallback instances, otherwise the cast throws.
      CurrentLocationCallback callback = (CurrentLocationCallback) this;
      bd.q_2.a(status, location, callback.completionSource);
      return true;
    }
    return false;
  }
}
