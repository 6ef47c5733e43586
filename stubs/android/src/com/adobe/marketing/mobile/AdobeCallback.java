// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// the callback type MobileCore hands its results to.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
