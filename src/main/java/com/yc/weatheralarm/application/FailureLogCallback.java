package com.yc.weatheralarm.application;

import logging.AppLogger;

import tasks.FailureCallback;

/**
 * Failures are only logged; nothing is retried or surfaced.
 */
public final class FailureLogCallback implements FailureCallback {
    @Override
    public final void onFailure(Exception p0) {
        AppLogger.logException(p0);
    }
}
