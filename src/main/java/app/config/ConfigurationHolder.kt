/*
 * Pairs a configuration class with its preference key so that changes under that key reach a
 * ConfigurationListener. ConfigProvider.create maps type 0 to "gps" with LocationConfiguration and
 * type 3 to "keyword" with KeywordConfiguration. It then wraps a ConfigChangeListener in an
 * UnsecureFilterListener and registers it on the store's SharedPreferences; callers set listener
 * afterwards.
 */
package app.config

import ch.dordario.apgconnect.networking.KeywordConfiguration
import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration

class ConfigurationHolder<T : IServiceConfiguration>(val store: ConfigurationStore) {

    var key: String? = null

    var configClass: Class<T>? = null
    var listener: ConfigurationListener<T>? = null

    object ConfigProvider {

        @JvmStatic
        fun create(
            store: ConfigurationStore,
            configurationType: Int
        ): ConfigurationHolder<IServiceConfiguration> {
            return ConfigurationHolder<IServiceConfiguration>(store).apply {
                key = when (configurationType) {
                    0 -> "gps"
                    3 -> "keyword"
                    else -> null
                }
                // Any other type throws here, so no listener is registered for it.
                configClass = (when (configurationType) {
                    0 -> LocationConfiguration::class.java
                    3 -> KeywordConfiguration::class.java
                    else -> throw RuntimeException()
                }) as Class<IServiceConfiguration>

                val changeListener = ConfigChangeListener(this)
                val preferences = store.preferences
                // The store's preferences object keeps a strong reference to the listener, which
                // matters because SharedPreferences holds registered listeners only weakly; a
                // later create overwrites this field.
                preferences.listener = UnsecureFilterListener(preferences, ConfigurationStore.unsecureItemsKeys, changeListener)
                preferences.sharedPreferences!!.registerOnSharedPreferenceChangeListener(preferences.listener)
            }
        }
    }

}
