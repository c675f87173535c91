/*
 * A parameter is either a numeric min/max range or a list of string values.
 */
package filter

sealed class ParameterValue {
    data class Range(val nameMin: String,
            val nameMax: String,
            var valueMin: Double,
            var valueMax: Double) : ParameterValue()

    data class Simple(val value: List<String>) : ParameterValue()
}
