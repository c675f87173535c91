/*
 * Applied filter state: sorting, parameters, and whether they are defaults.
 */
package filter

data class AppliedFilterParameters(override val sorting: String? = null,
        override val parameters: Map<String, ParameterValue> = emptyMap(),
        val isDefault: Boolean = true) : FilterParameters()
