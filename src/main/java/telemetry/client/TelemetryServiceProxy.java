/*
 * RemoteProxy subclass that adds nothing and inherits the token and transaction helpers.
 */
package telemetry.client;

import location.service.RemoteProxy;

import android.os.IBinder;

public final class TelemetryServiceProxy extends RemoteProxy {

  public TelemetryServiceProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }
}
