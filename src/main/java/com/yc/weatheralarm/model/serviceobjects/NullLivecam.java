/*
 * Keeps one shared, lazily created Livecam subclass instance. The private constructor stops other
 * code from making more of them.
 */
package com.yc.weatheralarm.model.serviceobjects;

import com.yc.weatheralarm.db._model.Livecam;

public final class NullLivecam extends Livecam {
    private static final long serialVersionUID = -114966972164347448L;

    private static NullLivecam instance;

    private NullLivecam() {}

    /**
     * Returns the shared null-object livecam, creating it on first use.
     */
    public static synchronized NullLivecam getInstance() {
        // Because the method is synchronized, concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new NullLivecam();
        }
        return instance;
    }
}
