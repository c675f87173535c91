/*
 * Collects typed event parameters into one mutable map, wrapping each raw value in the matching
 * EventValue case; EventValue.Parameters uses it to build nested parameter maps.
 */
package app.analytics

class EventBuilder {
    /**
     * Keys are unique: putting the same name twice keeps only the last value.
     */
    val parameters = mutableMapOf<String, EventValue<*>>()

    fun putDouble(name: String, value: Double) {
        parameters[name] = EventValue.Decimal(value)
    }

    fun putFloat(name: String, value: Float) {
        parameters[name] = EventValue.Decimal(value)
    }

    fun putInt(name: String, value: Int) {
        parameters[name] = EventValue.Integer(value)
    }

    fun putLong(name: String, value: Long) {
        parameters[name] = EventValue.Integer(value)
    }

    fun putString(name: String, value: String) {
        parameters[name] = EventValue.String(value)
    }

    fun putArray(name: String, parameters: List<EventValue.Parameters>) {
        this.parameters[name] = EventValue.Array(parameters)
    }

    fun putParameters(name: String, value: EventValue.Parameters) {
        parameters[name] = value
    }
}
