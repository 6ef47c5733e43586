// Stand-in for the Adobe Experience Platform Mobile SDK (Signal extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.signal.internal;

import com.adobe.marketing.mobile.Extension;

public final class SignalExtension extends Extension {
    private SignalExtension() {
    }
}
