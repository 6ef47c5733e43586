/*
 * Exposes an optional video id and start position to WebView page script, replacing null with an
 * empty string or zero.
 */
package com.yc.weatheralarm.activities.compose.event.views

import android.webkit.JavascriptInterface

class IdProviderScriptInterface(val videoLinkId: String?, val videoStartPosition: Int?) {
    @JavascriptInterface fun getVideoID(): String {
        return videoLinkId ?: ""
    }

    @JavascriptInterface fun getStartPosition(): Int {
        return videoStartPosition ?: 0
    }
}
