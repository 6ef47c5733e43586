/*
 * Adapter that wraps one object and implements three callback interfaces; each method casts
 * wrapped to a different type. Only the method matching the wrapped object's real type may be
 * called, or a ClassCastException follows.
 */
package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.graphics.MapUtils;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionEventListener;
import com.adobe.marketing.mobile.identity.IdentityExtension;

import java.util.Map;

import accessibility.EndIconMode;

public final class ListenerAdapter implements EndIconMode, AdobeCallback, ExtensionEventListener {

    public final Object wrapped;

    public ListenerAdapter(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Returns true after calling b on the view only when DrawerLayout.m accepts the view and the
     * drawer's h value for it is not 2.
     */
    @Override
    public boolean matches(View v) {
        boolean z;
        boolean z2;
        boolean z3;

        z = DrawerLayout.m(v);
        if (z) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2) {
            z3 = ((DrawerLayout) wrapped).h(v) != 2;
        } else {
            z3 = false;
        }
        if (z3) {
            ((DrawerLayout) wrapped).b(v);
            z3 = true;
        } else {
            z3 = false;
        }

        return z3;
    }

    @Override
    public void c(Event event) {
        Map eventData;
        // Forwards the event only if its data map exists and contains the key updatesharedstate.
        if ((eventData = event.e) != null && MapUtils.containsKey("updatesharedstate", eventData)) {
            ((IdentityExtension) wrapped).getApi().c(event, ((IdentityExtension) wrapped).j());
        }
    }

    @Override
    public void call(Object o) {
        // A missing mid falls back to the empty string, so the wrapped callback never receives the
        // raw map.
        String mid = MapUtils.getString(((Event) o).e, "mid", "");
        ((AdobeCallback) wrapped).call(mid);
    }
}
