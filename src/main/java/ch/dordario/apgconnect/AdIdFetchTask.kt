/*
 * Fetches the advertising id off the main thread via AdIdProvider and passes the result, possibly
 * null, to the JavaScript callback in onPostExecute on the main thread.
 */
package ch.dordario.apgconnect

import android.content.Context
import android.os.AsyncTask
import app.adid.AdIdProvider

class AdIdFetchTask(private val context: Context?, private val callback: JsAdIdCallback) :
    AsyncTask<Void?, Void?, String?>() {
    override fun doInBackground(vararg params: Void?): String? {
        return AdIdProvider(context!!).getAd_id()
    }

    override fun onPostExecute(s: String?) {
        callback.onAdvertisingIdentifierReceived(s)
    }

}
