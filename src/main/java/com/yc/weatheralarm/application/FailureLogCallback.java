/*
 * Implements a Play services task failure listener that logs the exception through Timber at error
 * level.
 */
package com.yc.weatheralarm.application;

import timber.log.Timber;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureLogCallback implements OnFailureListener {
    @Override
    public final void onFailure(Exception p0) {
        Timber.e(p0);
    }
}
