/*
 * Shared base for map links. Subclasses name the map type they answer to and build the activity
 * intent. This class decides validity from the uri's type parameter, puts the dashboard beneath
 * the destination in the task stack, and reports empty analytics.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.TaskStackBuilder;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.util.InjectorUtils;

import org.jetbrains.annotations.NotNull;

public abstract class MapDeepLink implements DeepLink {

    public static final String PARAM_TYPE = "type";
    protected Uri uri;

    public MapDeepLink(Uri uri) {
        this.uri = uri;
    }

    /**
     * get the type parameter of the deep link
     */
    @NonNull
    public abstract String getTypeValue();


    @Override
    public boolean isValid() {
        if (uri != null && uri.getQueryParameterNames() != null) {
            // A link is valid only when the type parameter equals the subclass value, for example
            // "?type=storm" for a storm link. An absent parameter gives null, which never matches.
            return getTypeValue().equals(uri.getQueryParameter(PARAM_TYPE));
        }

        return false;
    }

    @Override
    public abstract Intent buildFinalDestinationIntent();


    @Override
    public TaskStackBuilder buildTaskStack() {
        Context context = InjectorUtils.getAppContext();
        TaskStackBuilder tb = TaskStackBuilder.create(context);
        Intent backIntent = new Intent(context, DashboardActivity.class);
        tb.addNextIntent(backIntent);

        // A null destination leaves just the dashboard in the stack.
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
    public String getPath() {
        return "map";
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
