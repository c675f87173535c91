package analytics

import app.analytics.AnalyticsHub

/**
 * The analytics hub under the names the screens import it by.
 */
typealias Analytics = AnalyticsHub

typealias AnalyticsTracker = AnalyticsHub
