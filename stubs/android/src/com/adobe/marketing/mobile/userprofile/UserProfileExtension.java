// Stand-in for the Adobe Experience Platform Mobile SDK (UserProfile extension), not the real library:
// only the extension class the app registers with MobileCore.registerExtensions; it does nothing.
package com.adobe.marketing.mobile.userprofile;

import com.adobe.marketing.mobile.Extension;

public final class UserProfileExtension extends Extension {
    private UserProfileExtension() {
    }
}
