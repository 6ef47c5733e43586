/*
 * Declares the shared ClientTelemetry.API descriptor, built with TelemetryClientBuilder, and a
 * constructor that forwards every argument to ad.d_2.
 */
package telemetry.client;

import android.app.Activity;
import android.content.Context;

public final class TelemetryClient extends ad.d_2 {

  public static final ad.a_2 API = new ad.a_2<>("ClientTelemetry.API",
      new TelemetryClientBuilder(), new ad.a_2.g_2<>());

  public TelemetryClient(Context context, Activity activity, ad.a_2 api, ad.a_2.d_2 options,
      ad.d_2.a_2 settings) {
    super(context, activity, api, options, settings);
  }
}
