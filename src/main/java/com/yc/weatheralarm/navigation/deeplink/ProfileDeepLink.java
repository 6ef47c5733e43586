/*
 * Sends profile links to the profile screen for a logged-in user and to the profile intro
 * otherwise, with the dashboard beneath it in the back stack. Any link is accepted as valid.
 * Analytics is tracked when the task stack is built, not when the destination intent alone is
 * built.
 */
package com.yc.weatheralarm.navigation.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import ch.jalterix.profile.intro.ProfileIntroActivity;
import ch.jalterix.profile.profil.ProfileActivity;

import com.yc.weatheralarm.activities.DashboardActivity;
import com.yc.weatheralarm.util.InjectorUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Deep link to the profile, or to the profile intro when no user is logged in
 */
public class ProfileDeepLink implements DeepLink {
    public static final String TYPE = "profile";
    private Uri uri;

    public ProfileDeepLink(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        // Login state is read at call time, so the same link can open either screen depending on
        // when it is built.
        if (InjectorUtils.getUserRepository().isUserLoggedIn()) {
            return new Intent(InjectorUtils.getAppContext(), ProfileActivity.class);
        } else {
            return new Intent(InjectorUtils.getAppContext(), ProfileIntroActivity.class);
        }
    }

    @Override
    public TaskStackBuilder buildTaskStack() {
        Context context = InjectorUtils.getAppContext();
        TaskStackBuilder tb = TaskStackBuilder.create(context);
        Intent backIntent = new Intent(context, DashboardActivity.class);

        tb.addNextIntent(backIntent);

        Intent intent = buildFinalDestinationIntent(null);

        if (intent != null) {
            tb.addNextIntent(intent);
        }
        // Tracking happens after the stack is assembled; building the destination intent alone
        // records nothing here.
        trackFirebaseAnalytics();
        return tb;
    }

    @Override
    @NotNull
    public Bundle getAnalyticsParams() {
        return new Bundle();
    }

    @Override
    public String getPath() {
        return "profile";
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
