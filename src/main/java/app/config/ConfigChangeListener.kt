/*
 * Reloads the holder's configuration from its store when the changed preference key equals the
 * holder's key, and hands it to the holder's listener, if one is set; configClass must already be
 * set.
 */
package app.config

import android.content.SharedPreferences
import ch.dordario.apgconnect.service.IServiceConfiguration

class ConfigChangeListener<T : IServiceConfiguration>(
    private val owner: ConfigurationHolder<T>
) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        owner.run {
            if (key == owner.key) {
                listener?.configure(
                    store.loadConfiguration(
                        configClass!!, owner.key
                    )
                )
            }
        }
    }
}
