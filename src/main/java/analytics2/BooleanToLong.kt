package analytics2

/**
 * Converts a Boolean value to a Long value.
 *
 * @receiver Boolean value to convert.
 * @return The converted Boolean value as a Long (1 for true, 0 for false).
 */
fun Boolean.toLong() = convertBooleanToLong(this)

private fun convertBooleanToLong(value: Boolean): Long {
    return if (value) 1L else 0L
}
