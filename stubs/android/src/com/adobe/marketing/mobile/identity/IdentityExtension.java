// Stand-in for the Adobe Experience Platform Mobile SDK (Identity extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.identity;

import com.adobe.marketing.mobile.Extension;

public final class IdentityExtension extends Extension {
    private IdentityExtension() {
    }
}
