/*
 * Closed set of value types an event parameter can carry; values nest through Parameters maps and
 * Arrays of Parameters.
 */
package app.analytics

sealed interface EventValue<out T> {
    @JvmInline
    value class Integer(val value: Long) : EventValue<Long> {
        /**
         * Any Number is widened or truncated to Long, so 2.7 becomes 2.
         */
        constructor(value: Number) : this(value.toLong())
    }

    @JvmInline
    value class Decimal(val value: Double) : EventValue<Double> {
        constructor(value: Number) : this(value.toDouble())
    }

    // Nested classes shadow kotlin.String here, so the standard type is written out in full
    @JvmInline
    value class String(val value: kotlin.String) : EventValue<kotlin.String>

    data class Array(val value: List<Parameters>) : EventValue<List<Parameters>>

    data class Parameters(val value: Map<kotlin.String, EventValue<*>>) :
        EventValue<Map<kotlin.String, EventValue<*>>> {
        /**
         * Runs the lambda on a fresh EventBuilder and keeps the map it filled.
         */
        constructor(builder: EventBuilder.() -> Unit) :
                this(EventBuilder().also(builder).parameters)
    }
}
