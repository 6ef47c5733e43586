/*
 * Passes the freshly read keyword set to the KeywordStore's IKeywordsListener whenever the
 * "apg_keywords" preference changes, and logs instead when no listener is set; changes under other
 * keys are ignored.
 */
package app.config

import android.content.SharedPreferences
import app.util.AppLog

class KeywordsChangeListener(private val owner: KeywordStore) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

        owner.run {
            if (key == "apg_keywords") {
                AppLog.d(AppLog.LogCategory.STORAGE, "didUpdateKeywords")
                keywordListener?.didUpdateKeywords(keywords)
                        ?: AppLog.d(AppLog.LogCategory.STORAGE, "mKeywordDelegate was null")
            }
        }
    }
}
