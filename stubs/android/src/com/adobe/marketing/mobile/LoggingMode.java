// Stand-in for the Adobe Experience Platform Mobile SDK (com.adobe.marketing.mobile), not the real library:
// the log levels MobileCore.setLogLevel takes; the stand-in only stores the level.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR,
    WARNING,
    DEBUG,
    VERBOSE
}
