/*
 * Fallback that DeepLinkHelper returns when a Uri can't be matched. It reports itself invalid,
 * carries no Uri, and navigates to the dashboard alone.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.util.InjectorUtils;

import org.jetbrains.annotations.NotNull;

public final class InvalidDeepLink implements DeepLink {
    private static InvalidDeepLink instance;
    private InvalidDeepLink() {
    }

    /**
     * Creates one shared instance on the first call and returns that same object afterwards; the
     * class keeps no per-link fields.
     */
    public static InvalidDeepLink getInstance() {
        if (instance == null) {
            instance = new InvalidDeepLink();
        }
        return instance;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        return new Intent(InjectorUtils.getAppContext(), DashboardActivity.class);
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        Context appContext = InjectorUtils.getAppContext();
        TaskStackBuilder taskBuilder = TaskStackBuilder.create(appContext);
        // Passing null reaches the default Object overload, which calls the no-argument override
        // above, so the stack holds just the dashboard.
        taskBuilder.addNextIntent(buildFinalDestinationIntent(null));
        // Tracking is done here because the intent builder above doesn't log.
        trackFirebaseAnalytics();
        return taskBuilder;
    }

    @NotNull
    @Override
    public Bundle getAnalyticsParams() {
        return new Bundle();
    }
}
