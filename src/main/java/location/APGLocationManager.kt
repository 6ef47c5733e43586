package location

/** The SDK's location manager. */
typealias APGLocationManager = LocationManager2
