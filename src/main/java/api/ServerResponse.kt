/*
 * Holds the device id and keywords of a server answer; save writes each non-null one to its own
 * preferences store through apply, which does not block.
 */
package api

import android.content.Context
import ch.dordario.apgconnect.networking.NetworkingConfig

/**
 * Answer of the SDK server; [save] keeps the device id and the keywords it holds.
 */
class ServerResponse {
    var device_id: String? = null
    var keywords: List<String>? = null

    /**
     * Stores what the answer holds; fields the server left out keep their stored values.
     */
    fun save(context: Context?) {
        // Without a context, nothing is stored.
        if (context == null) return
        device_id?.let {
            NetworkingConfig.getPreferences(context).edit().putString("APG_DEVICE_ID", it).apply()
        }
        keywords?.let {
            // The list becomes a set for putStringSet, so duplicate keywords collapse into one.
            context.getSharedPreferences("ch.apgsda.settings.keywords", Context.MODE_PRIVATE).edit()
                .putStringSet("apg_keywords", LinkedHashSet(it)).apply()
        }
    }
}
