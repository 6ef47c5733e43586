/*
 * Serves binder call code 1 by reading a Status and then a LocationAvailability, rejecting any
 * trailing data, and handing both, with the completion source, to bd.q_2.a. Other codes return
 * false, which marks the call as unhandled.
 */
package location.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;

public abstract class AvailabilityStub extends StubBase {

  public AvailabilityStub(String descriptor) {
    super(descriptor);
  }

  @Override
  public final boolean handleTransaction(Parcel parcel, int method) throws RemoteException {
    if (method == 1) {
      Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
      LocationAvailability availability = (LocationAvailability) ParcelHelper.readParcelable(parcel, LocationAvailability.CREATOR);
      ParcelHelper.enforceNoDataAvail(parcel);
      // The cast requires every concrete subclass to be an AvailabilityCallback, or this line
      // throws ClassCastException.
      bd.q_2.a(status, availability, ((AvailabilityCallback) this).completionSource);
      return true;
    }
    return false;
  }
}
