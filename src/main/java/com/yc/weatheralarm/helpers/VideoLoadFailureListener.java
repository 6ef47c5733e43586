/*
 * FailureCallback that passes every failure exception straight to
 * VideoLoaderHelper.onDownloadFailed.
 */
package com.yc.weatheralarm.helpers;

import tasks.FailureCallback;

public final class VideoLoadFailureListener implements FailureCallback {
    @Override
    public final void onFailure(Exception e) {
        VideoLoaderHelper.onDownloadFailed(e);
    }
}
