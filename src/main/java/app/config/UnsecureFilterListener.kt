/*
 * Sits between the SharedPreferences registration and a ConfigChangeListener and passes every key
 * through, so the ConfigChangeListener's own key check decides what gets reloaded.
 */
package app.config

import android.content.SharedPreferences

/** Forwards preference changes to the configuration listener. */
class UnsecureFilterListener(
    private val owner: SecurePreferences,
    private val unsecureItemsKeys: Set<String>,
    private val listener: ConfigChangeListener<*>
) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        listener.onSharedPreferenceChanged(sharedPreferences, key)
    }

}
