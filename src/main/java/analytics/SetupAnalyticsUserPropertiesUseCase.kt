package analytics

import client.ClientTracker

/**
 * Setting the analytics user properties from a loaded client is what the client tracker does.
 */
typealias SetupAnalyticsUserPropertiesUseCase = ClientTracker
