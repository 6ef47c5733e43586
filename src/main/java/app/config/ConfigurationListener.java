/*
 * Callback contract that hands an implementer a non-null configuration of its chosen subtype.
 */
package app.config;

import ch.dordario.apgconnect.service.IServiceConfiguration;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationListener<T extends IServiceConfiguration> {
    void configure(@NotNull T config);
}
