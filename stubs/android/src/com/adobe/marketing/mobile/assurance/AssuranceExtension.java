// Stand-in for the Adobe Experience Platform Mobile SDK (Assurance extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.assurance;

import com.adobe.marketing.mobile.Extension;

public final class AssuranceExtension extends Extension {
    private AssuranceExtension() {
    }
}
