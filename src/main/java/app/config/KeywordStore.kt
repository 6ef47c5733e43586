/*
 * Reads the keyword set stored under "apg_keywords" in a private preferences file, and returns an
 * empty LinkedHashSet when the entry is absent or null. It also holds an optional
 * IKeywordsListener for KeywordsChangeListener to notify.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import ch.dordario.apgconnect.ad.IKeywordsListener

class KeywordStore(context: Context) {

    var keywordListener: IKeywordsListener? = null

    private val preferences: SharedPreferences

    val keywords: Set<String>
        get() {
            return if (preferences.contains("apg_keywords")) preferences.getStringSet("apg_keywords", null) ?: LinkedHashSet() else LinkedHashSet()
        }

    init {
        this.preferences = context.getSharedPreferences("ch.apgsda.settings.keywords", Context.MODE_PRIVATE)
    }

}
