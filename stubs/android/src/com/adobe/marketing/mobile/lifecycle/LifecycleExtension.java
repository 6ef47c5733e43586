// Stand-in for the Adobe Experience Platform Mobile SDK (Lifecycle extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.lifecycle;

import com.adobe.marketing.mobile.Extension;

public final class LifecycleExtension extends Extension {
    private LifecycleExtension() {
    }
}
