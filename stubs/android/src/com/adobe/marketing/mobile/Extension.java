// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// the base type of the extensions MobileCore.registerExtensions takes. The stand-in never runs an extension;
// it only records which extension classes were registered.
package com.adobe.marketing.mobile;

public abstract class Extension {
    /**
     * Takes no arguments here, unlike the real Extension, whose constructor receives an
     * ExtensionApi.
     */
    protected Extension() {
    }
}
