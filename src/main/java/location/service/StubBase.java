/*
 * Binder base for incoming calls. Attaching itself under the descriptor lets same-process
 * queryLocalInterface return this object. onTransact checks the token of ordinary calls before
 * delegating to handleTransaction.
 */
package location.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class StubBase extends Binder implements IInterface {

  public StubBase(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  // Overridden by subclasses that handle the calls.
  public boolean handleTransaction(Parcel parcel, int method) throws RemoteException {
    // throw null raises NullPointerException, so any subclass that receives calls must override
    // this.
    throw null;
  }

  @Override
  public final boolean onTransact(int method, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself.
    if (method > 0xffffff) {
      if (super.onTransact(method, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    // System codes that Binder leaves unhandled land here too, so returning false for unknown
    // codes keeps them unhandled.
    return handleTransaction(data, method);
  }
}
