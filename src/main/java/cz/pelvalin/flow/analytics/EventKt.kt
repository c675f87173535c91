package cz.pelvalin.flow.analytics

import app.analytics.Event
import app.analytics.EventBuilder

/**
 * The lambda runs before the event is created, so every parameter it sets is included.
 */
fun buildEvent(name: String, builder: EventBuilder.() -> Unit = {}): Event {
    // Create an instance of the builder
    val myBuilder = EventBuilder()
    // "Execute" the lambda and pass myBuilder as the receiver
    builder(myBuilder)
    // The builder now holds the parameters set by the lambda.
    return Event(
        name = name,
        parameters = myBuilder.parameters
    )
}
