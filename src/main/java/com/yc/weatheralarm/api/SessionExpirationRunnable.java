/*
 * Callback whose run only calls SessionExpirationHandler$apply$2$1.resetRecoveryInProgress.
 */
package com.yc.weatheralarm.api;

public final class SessionExpirationRunnable implements pm.a_2 {

  @Override
  public final void run() {
    SessionExpirationHandler$apply$2$1.resetRecoveryInProgress();
  }
}
