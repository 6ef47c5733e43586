// Stand-in for the Adobe Experience Platform Edge Identity extension (com.adobe.marketing.mobile.edge.identity),
// not the real library: only Identity.EXTENSION, the extension class the app registers with
// MobileCore.registerExtensions. It does nothing.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.Extension;

public final class Identity {
    public static final Class<? extends Extension> EXTENSION = EdgeIdentityExtension.class;

    private Identity() {
    }

    static final class EdgeIdentityExtension extends Extension {
        private EdgeIdentityExtension() {
        }
    }
}
