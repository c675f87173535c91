/*
 * Contract for analytics backends covering events, screens, user properties and the user id.
 */
package app.analytics

interface Tracker {
    fun trackEvent(event: Event)
    fun trackScreen(screen: String)
    fun trackUserProperty(property: UserProperty)
    fun setUserId(userId: String?)
}
