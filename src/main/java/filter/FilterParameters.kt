/*
 * Holds a sorting key and a parameter map. create builds a private data-class instance, and
 * sameFilters compares any two instances by only those two values.
 */
package filter

sealed class FilterParameters {

    private data class FilterParametersData(override val sorting: String?,
            override val parameters: Map<String, ParameterValue>) : FilterParameters()

    abstract val parameters: Map<String, ParameterValue>
    abstract val sorting: String?

    companion object {
        /**
         * A null map becomes an empty map, so parameters is never null.
         */
        fun create(sorting: String?, parameters: Map<String, ParameterValue>? = emptyMap()): FilterParameters {
            return FilterParametersData(sorting, parameters ?: emptyMap())
        }
    }
}

fun empty(): FilterParameters {
    return FilterParameters.create(null, null)
}

fun FilterParameters.sameFilters(other: FilterParameters) = this.sorting == other.sorting && this.parameters == other.parameters
