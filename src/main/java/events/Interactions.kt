package events

import app.analytics.Event

/**
 * User actions tracked as events with just a name.
 */
object Interactions {
    fun named(name: String): Event = cz.pelvalin.flow.analytics.buildEvent(name)
}
