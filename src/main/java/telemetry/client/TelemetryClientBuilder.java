/*
 * Builds a TelemetryServiceClient, passing through the context, looper, settings and both
 * listeners, plus the options cast to dd.l_2.
 */
package telemetry.client;

import ad.e_2;

import android.content.Context;
import android.os.Looper;

import dd.l_2;

public final class TelemetryClientBuilder extends ad.a_2.a_3 {

  public TelemetryClientBuilder() {
  }

  @Override
  public final ad.a_2.f_2 b(Context context, Looper looper,
      dd.c_2 clientSettings, Object apiOptions, e_2.a_2 connectionCallbacks,
      e_2.b_2 onConnectionFailedListener) {
    // Options of any other type throw ClassCastException here.
    l_2 options = (l_2) apiOptions;
    return new TelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks,
        onConnectionFailedListener);
  }
}
