/*
 * Lets an implementer write only onConfigurationChanged, because configure from
 * ConfigurationListener is routed to it.
 */
package app.config

import ch.dordario.apgconnect.service.IServiceConfiguration

/**
 * A [ConfigurationListener] for any service configuration; [configure] hands it to [onConfigurationChanged].
 */
interface ServiceConfigurationListener : ConfigurationListener<IServiceConfiguration> {
    fun onConfigurationChanged(configuration: IServiceConfiguration?)

    /**
     * A non-null config is passed to a method that also accepts null.
     */
    override fun configure(config: IServiceConfiguration) = onConfigurationChanged(config)
}
