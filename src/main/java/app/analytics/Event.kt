/*
 * Named analytics event with typed parameter values keyed by parameter name.
 */
package app.analytics

data class Event(
    val name: String,
    val parameters: Map<String, EventValue<*>>
)
