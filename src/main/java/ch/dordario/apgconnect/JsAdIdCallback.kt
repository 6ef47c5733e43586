/*
 * Adds the advertising id to the prepared payload map, serializes the map as a JSON object and
 * passes it to the page's window.__APGconnect__callback, logging the evaluation result. A null
 * view does nothing.
 */
package ch.dordario.apgconnect

import android.webkit.WebView
import app.sdk.lifecycle.JsResultLogger
import app.util.AppLog
import org.json.JSONObject
import java.util.HashMap

class JsAdIdCallback(private val view: WebView?, private  val data: HashMap<String, Any?>) : APGSDKManager.IAdvertisingIdentifierCallback {

    override fun onAdvertisingIdentifierReceived(advertisingIdentifier: String?) {
        if(view != null){
            // Mutates the shared map, so a repeated call overwrites ad_id.
            data.put("ad_id", advertisingIdentifier)
            val payloadJsonString = JSONObject(data)
            val jsString = "window.__APGconnect__callback($payloadJsonString);"
            AppLog.log(AppLog.LogCategory.UI, "calling: $jsString")
            view.evaluateJavascript(jsString, JsResultLogger())
        }
    }
}
