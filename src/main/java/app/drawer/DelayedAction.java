/*
 * Deferred UI action whose behaviour is chosen by an int kind, meant to run later as a Runnable.
 */
package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.view.MirrorPanoramaView;

public final class DelayedAction implements Runnable {

    public final int kind;
    public final View target;

    public DelayedAction(int kind, View target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 closes the drawers of a DrawerLayout, and any other kind animates a
        // MirrorPanoramaView. The target must match that type or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0 -> ((DrawerLayout) target).closeDrawers();
            default -> CoreExtensions.animateViewShowing((MirrorPanoramaView) target);
        }
    }
}
