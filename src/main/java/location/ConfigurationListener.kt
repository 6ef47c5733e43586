/*
 * Forwards configuration changes to the location manager by casting the new configuration, logging
 * the change and storing it on the manager for later job starts.
 */
package location

import app.config.ServiceConfigurationListener
import app.util.AppLog
import app.util.AppLog.LogCategory

import ch.dordario.apgconnect.service.IServiceConfiguration
import ch.dordario.apgconnect.service.LocationConfiguration

class ConfigurationListener(private val manager: LocationManager2) : ServiceConfigurationListener {

    override fun onConfigurationChanged(configuration: IServiceConfiguration?) {
        // A null or non-location configuration makes this cast throw.
        val config = configuration as LocationConfiguration
        AppLog.info(LogCategory.LOCATION, "Configuration Changed")
        manager.configuration = config
    }

}
