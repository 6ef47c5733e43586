/*
 * Binder callback registered under the ILocationCallback descriptor. dispatchToClient fetches the
 * holder from its LocationCallbackSource at call time, wraps this stub in an Interceptor, and
 * submits a bd.k0_2 task through execute on the holder's field a.
 */
package location.service;

import je.l0_2;

public final class LocationCallbackStub extends l0_2 {

  public final LocationCallbackSource callback;

  public LocationCallbackStub(LocationCallbackSource callback) {
    super("com.google.android.gms.location.ILocationCallback");
    this.callback = callback;
  }

  public final void dispatchToClient() {
    bd.i_2 client = callback.getHolder();
    Interceptor interceptor = new Interceptor(this);
    bd.k0_2 task = new bd.k0_2(client, interceptor);
    client.a.execute(task);
  }
}
