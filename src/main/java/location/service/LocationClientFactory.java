/*
 * Builds a LocationServiceClient from the context, looper, client settings and both connection
 * listeners. The options object is cast but not handed to the client.
 */
package location.service;

import android.content.Context;
import android.os.Looper;

public final class LocationClientFactory extends ad.a_2.a_3 {

  public LocationClientFactory() {
  }

  @Override
  public final ad.a_2.f_2 b(Context context, Looper looper, dd.c_2 clientSettings,
                            Object apiOptions, ad.e_2.a_2 connectionCallbacks,
                            ad.e_2.b_2 onConnectionFailedListener) {
    // An options object of any other type throws ClassCastException here, before any client
    // exists.
    ad.a_2.d_2.c_2 options = (ad.a_2.d_2.c_2) apiOptions;
    return new LocationServiceClient(context, looper, clientSettings, connectionCallbacks,
        onConnectionFailedListener);
  }
}
