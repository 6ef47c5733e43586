/*
 * Inset listener for a DrawerLayout that stores the latest insets on the drawer, decides whether
 * it must draw itself, and asks for a new layout.
 */
package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.insets.OnApplyInsetsListener;
import app.insets.WindowInsetsCompat;

public final class DrawerInsetsListener implements OnApplyInsetsListener {

    public DrawerInsetsListener() {}

    @Override
    public final WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        DrawerLayout drawer = (DrawerLayout) v;
        WindowInsetsCompat.l_2 impl = insets.a;
        int i = impl.l().b;
        drawer.c0 = insets;
        boolean z = i > 0;
        drawer.d0 = z;
        // A view that will not draw skips onDraw, so drawing stays on only while the inset value
        // is positive or a background exists.
        drawer.setWillNotDraw(!z && drawer.getBackground() == null);
        drawer.requestLayout();
        return impl.c();
    }
}
