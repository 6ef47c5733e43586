/*
 * Serves binder call code 1 by reading one LocationSettingsResult and rejecting leftover data. It
 * then passes the result's c field, a new je.d_2(0) and the callback's completion source to
 * bd.q_2.a. Other codes return false.
 */
package location.service;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class ChannelBadgeConfigurer extends StubBase {

  public ChannelBadgeConfigurer(String descriptor) {
    super(descriptor);
  }

  @Override
  public final boolean handleTransaction(Parcel parcel, int method) throws RemoteException {
    if (method == 1) {
      LocationSettingsResult snapshot = (LocationSettingsResult) ParcelHelper.readParcelable(parcel, LocationSettingsResult.CREATOR);
      ParcelHelper.enforceNoDataAvail(parcel);
      // A concrete subclass has to be a LocationSettingsCallback for this cast to succeed.
      LocationSettingsCallback callback = (LocationSettingsCallback) this;
      bd.q_2.a(snapshot.c, new je.d_2(0), callback.completionSource);
      return true;
    }
    return false;
  }
}
