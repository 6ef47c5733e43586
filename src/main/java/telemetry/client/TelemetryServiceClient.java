/*
 * Binder client for the service identified by the IClientTelemetryService descriptor and the
 * telemetry START action. The constructor passes 270 and the settings to dd.d_2 and keeps the
 * dd.l_2 options. The overrides return fixed values, and r wraps the connected binder in a
 * TelemetryServiceProxy carrying the same descriptor.
 */
package telemetry.client;

import ad.e_2;

import ae.f_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import dd.l_2;

public final class TelemetryServiceClient extends dd.d_2 {

  public final l_2 options;

  public TelemetryServiceClient(Context context, Looper looper, dd.c_2 clientSettings,
                                l_2 options, e_2.a_2 connectionCallbacks,
                                e_2.b_2 onConnectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
    this.options = options;
  }

  @Override
  public final int m() {
    return 203400000;
  }

  @Override
  public final IInterface r(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    // A same-process object attached under this descriptor is reused only if it already is a
    // TelemetryServiceProxy. Any other binder gets a new proxy.
    IInterface local = iBinder
        .queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    return local instanceof TelemetryServiceProxy
        ? (TelemetryServiceProxy) local
        : new TelemetryServiceProxy(iBinder,
            "com.google.android.gms.common.internal.service.IClientTelemetryService");
  }

  @Override
  public final Feature[] t() {
    return f_2.b;
  }

  @Override
  public final Bundle u() {
    return new Bundle();
  }

  @Override
  public final @NonNull String x() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final @NonNull String y() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean z() {
    return true;
  }
}
