/*
 * Task callback whose b asks the LocationServiceClient to unregister the stored listener key,
 * passing true and a fresh completion source that nothing else holds. A RemoteException from that
 * call is caught and dropped.
 */
package location.service;

import android.os.RemoteException;

public final class ServiceConnectTask implements te.h_2 {

  public final LocationServiceClient service;
  public final bd.i_2.a_2 callback;

  public ServiceConnectTask(LocationServiceClient service, bd.i_2.a_2 callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public final void b() {
    LocationServiceClient service = this.service;
    bd.i_2.a_2 callback = this.callback;
    try {
      service.unregisterListener(callback, true, new te.l_2<>());
    } catch (RemoteException e) {
    }
  }
}
