/*
 * AnimationDrawable that records which sponsor each frame belongs to, so the sponsor currently on
 * screen can be looked up.
 */
package com.yc.weatheralarm.sponsor.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.yc.weatheralarm.sponsor.model.ISponsor;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class SponsorAnimationDrawable extends AnimationDrawable {

    /**
     * Created on the first addSponsor call; index i holds the sponsor of frame i.
     */
    private List<ISponsor> sponsors;

    public void addSponsor(ISponsor sponsor, Drawable frame, int duration) {
        // Frame and sponsor are appended together to keep their indices aligned.
        super.addFrame(frame, duration);

        if (this.sponsors == null) {
            this.sponsors = new ArrayList<>();
        }
        this.sponsors.add(sponsor);
    }

    /**
     * Get the sponsor of the frame that is the {@link #getCurrent()} Drawable
     */
    public ISponsor getCurrentSponsor() {
        try {
            for (int i = 0; i < getNumberOfFrames(); i++) {
                // Frames are matched by identity against the drawable currently shown. Null comes
                // back when none matches, or when the sponsor list is shorter than the frame list,
                // which raises IndexOutOfBoundsException and is logged.
                if (getFrame(i) == getCurrent()) {
                    return sponsors.get(i);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "Sponsors list changed!");
        }
        return null;
    }
}
