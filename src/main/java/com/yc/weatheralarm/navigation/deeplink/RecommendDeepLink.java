/*
 * Opens the recommend screen on top of the dashboard. The link reads nothing from a uri, so it is
 * always valid, carries no analytics parameters and reports a null uri.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.activities.RecommendActivity;
import com.yc.weatheralarm.util.InjectorUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Deep link to recommend view
 */
public class RecommendDeepLink implements DeepLink {
    @Override
    public Intent buildFinalDestinationIntent() {
        // Analytics is tracked whenever this intent is built, before it is returned.
        trackFirebaseAnalytics();
        return new Intent(InjectorUtils.getAppContext(), RecommendActivity.class);
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        Context context = InjectorUtils.getAppContext();
        TaskStackBuilder tb = TaskStackBuilder.create(context);
        Intent backIntent = new Intent(context, DashboardActivity.class);

        tb.addNextIntent(backIntent);

        // The destination is appended only when non-null; otherwise the dashboard stays alone in
        // the stack.
        Intent intent = buildFinalDestinationIntent(null);

        if (intent != null) {
            tb.addNextIntent(intent);
        }

        return tb;
    }

    @Override
    @NotNull
    public Bundle getAnalyticsParams() {
        return new Bundle();
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public String getPath() {
        return "recommend";
    }

    @Override
    public Uri getUri() {
        // No uri is kept, so callers get null here.
        return null;
    }


}
