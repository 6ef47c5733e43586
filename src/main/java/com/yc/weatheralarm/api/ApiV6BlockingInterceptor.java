/*
 * Interceptor that casts its chain to g_2, hands it to ApiClient.interceptApiV6Blocking and
 * returns the resulting l_2.
 */
package com.yc.weatheralarm.api;

import io.l0_2;
import io.z_2;

import no.g_2;

public final class ApiV6BlockingInterceptor implements z_2 {

  @Override
  public final l0_2 intercept(z_2.a_2 chain) {
    return ApiClient.interceptApiV6Blocking((g_2) chain);
  }
}
