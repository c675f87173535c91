/*
 * Flattens parameter values into plain string lists keyed by parameter name.
 */
package filter

import filter.ParameterValue.Range
import filter.ParameterValue.Simple
import app.util.formatDecimal

fun Map<String, ParameterValue>.toValueLists() = mutableMapOf<String, List<String>>().apply {
    // Range entries drop their own key and add two entries under nameMin and nameMax; later
    // duplicate keys overwrite earlier ones.
    this@toValueLists.forEach { (key, parameterValue) ->
        when (parameterValue) {
            is Range -> {
                put(parameterValue.nameMin, listOf(parameterValue.valueMin.formatDecimal(2)))
                put(parameterValue.nameMax, listOf(parameterValue.valueMax.formatDecimal(2)))
            }
            is Simple -> put(key, parameterValue.value)
        }
    }
}.toMap()
