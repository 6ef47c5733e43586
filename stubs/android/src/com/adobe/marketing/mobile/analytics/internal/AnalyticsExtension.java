// Stand-in for the Adobe Experience Platform Mobile SDK (Analytics extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.analytics.internal;

import com.adobe.marketing.mobile.Extension;

public final class AnalyticsExtension extends Extension {
    private AnalyticsExtension() {
    }
}
