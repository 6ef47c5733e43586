// Stand-in for the AppsFlyer Adobe extension (com.appsflyer.adobeextension), not the real library:
// registerExtension() only records that it was called (isRegistered()); nothing is linked to AppsFlyer or Adobe.
package com.appsflyer.adobeextension;

import com.adobe.marketing.mobile.Extension;

public final class AppsFlyerAdobeExtension extends Extension {
    private static volatile boolean registered;

    private AppsFlyerAdobeExtension() {
    }

    public static void registerExtension() {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
