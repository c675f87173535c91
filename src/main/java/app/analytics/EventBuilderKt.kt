/*
 * Nullable variants of the EventBuilder setters: a null value skips the put, so any earlier value
 * under that key survives, while a non-null value goes through the plain setter.
 */
package app.analytics

fun EventBuilder.putOptionalDouble(key: String, value: Double?) {
    if (value != null) {
        putDouble(key, value)
    }
}

fun EventBuilder.putOptionalInt(key: String, value: Int?) {
    if (value != null) {
        putInt(key, value)
    }
}

fun EventBuilder.putOptionalLong(key: String, value: Long?) {
    if (value != null) {
        putLong(key, value)
    }
}

fun EventBuilder.putOptionalString(key: String, value: String?) {
    if (value != null) {
        putString(key, value)
    }
}

fun EventBuilder.putOptionalArray(key: String, value: List<EventValue.Parameters>?) {
    if (value != null) {
        putArray(key, value)
    }
}
