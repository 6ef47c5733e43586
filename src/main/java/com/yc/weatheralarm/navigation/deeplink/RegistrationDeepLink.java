/*
 * Handles registration links the same way as profile links. A logged-in user goes to the profile
 * screen and anyone else to the profile intro, always with the dashboard beneath it in the back
 * stack. Every link counts as valid and carries no analytics parameters.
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
 * Deep link for registration, opens the profile or the profile intro
 */
public class RegistrationDeepLink implements DeepLink {
    public static final String TYPE = "register";
    private Uri uri;

    public RegistrationDeepLink(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Intent buildFinalDestinationIntent() {
        // The login check runs each time the intent is built, so the target follows the current
        // session, not the state when the link was parsed.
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
        // Analytics is recorded only here, after the stack is built, and not in
        // buildFinalDestinationIntent.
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
        return "register";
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
