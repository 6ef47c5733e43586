/*
 * Calls a remote binder. The caller gets a parcel from obtainRequestParcel, which already holds
 * the interface token, and writes the arguments into it. transactAndRead or transactVoid then runs
 * a synchronous transaction and rethrows any exception written into the reply. Both recycle the
 * data parcel, so callers must not reuse it afterwards.
 */
package location.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {

  public final IBinder binder;
  public final String descriptor;

  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  public final Parcel obtainRequestParcel() {
    Parcel p = Parcel.obtain();
    p.writeInterfaceToken(descriptor);
    return p;
  }

  /**
   * The caller owns the returned reply and must recycle it. Here the reply is recycled only when a
   * RuntimeException escapes.
   */
  public final Parcel transactAndRead(Parcel data, int methodType) throws RemoteException {
    Parcel p = Parcel.obtain();
    try {
      binder.transact(methodType, data, p, 0);
      p.readException();
      return p;
    } catch (RuntimeException e) {
      p.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  public final void transactVoid(Parcel data, int methodType) throws RemoteException {
    Parcel p = Parcel.obtain();
    try {
      binder.transact(methodType, data, p, 0);
      p.readException();
    } finally {
      data.recycle();
      p.recycle();
    }
  }

}
