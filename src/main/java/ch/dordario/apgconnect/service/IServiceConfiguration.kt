package ch.dordario.apgconnect.service

/**
 * A configuration of one SDK service, stored as JSON by [app.config.ConfigurationStore] under the service's key.
 */
interface IServiceConfiguration
