/*
 * Builds the looping sponsor logo animation and resolves the string resource that holds a canton's
 * partner name.
 */
package com.yc.weatheralarm.sponsor;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import timber.log.Timber;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.sponsor.model.ISponsor;
import com.yc.weatheralarm.sponsor.view.SponsorAnimationDrawable;
import com.yc.weatheralarm.util.InjectorUtils;

import java.util.List;

public class SponsorHelper {
    private static final String STRING_RES_FOLDER = "string";
    private static final String CANTON_NAME_FORMAT = "Partner_%s_Name";

    /**
     * Each sponsor that has an image becomes one frame shown for the sponsor_rotation_speed_ms
     * integer resource, and the build time is logged.
     */
    public static AnimationDrawable buildAnimationDrawable(Context context, List<ISponsor> sponsors) {
        long start = System.currentTimeMillis();
        int frameTime = context.getResources().getInteger(R.integer.sponsor_rotation_speed_ms);
        SponsorAnimationDrawable animDrawable = new SponsorAnimationDrawable();
        // A null or empty list yields a drawable with no frames, which is still configured below.
        if (sponsors != null && !sponsors.isEmpty()) {
            for (ISponsor sponsor: sponsors) {
                // A zero image resource means there is no image, so the sponsor is skipped and
                // gets neither a frame nor a slot in the drawable's sponsor list.
                if (sponsor.getImageRes() == 0) {
                    Timber.w("Sponsor image empty: %s", sponsor);
                } else {
                    animDrawable.addSponsor(sponsor, context.getDrawable(sponsor.getImageRes()), frameTime);
                }
            }
        }
        // Fade durations are in milliseconds: 700 in and 200 out.
        animDrawable.setEnterFadeDuration(700);
        animDrawable.setExitFadeDuration(200);
        // Not one-shot, so the frames repeat in a loop.
        animDrawable.setOneShot(false);

        Timber.d("AnimationDrawable built in %dms for sponsors %s", System.currentTimeMillis() - start, sponsors);
        return animDrawable;
    }

    public static int getResourceId(Context context, String cantonCode) {
        // Returns -1 for a null context or empty code, which differs from the 0 that getIdentifier
        // returns when nothing matches; for example, code "BE" looks up the string resource named
        // Partner_BE_Name.
        if (context == null || TextUtils.isEmpty(cantonCode)) {
            return -1;
        }
        return context.getResources().getIdentifier(
                "Partner_" + cantonCode + "_Name", STRING_RES_FOLDER, InjectorUtils.getPackageNameFixed());
    }
}
