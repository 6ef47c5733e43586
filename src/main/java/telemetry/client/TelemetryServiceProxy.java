package telemetry.client;

import ae.a_2;

import android.os.IBinder;

/**
 * Binder proxy bound to the descriptor the caller supplies.
 */
public final class TelemetryServiceProxy extends a_2 {

  public TelemetryServiceProxy(IBinder iBinder, String str) {
    super(iBinder, str);
  }
}
