// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// a listener an extension registers to hear events.
package com.adobe.marketing.mobile;

public interface ExtensionEventListener {
    void hear(Event event);
}
