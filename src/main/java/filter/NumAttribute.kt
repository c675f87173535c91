/*
 * Filter attribute whose option values are Double, with a unit and min/max parameter names.
 */
package filter

data class NumAttribute(override val title: String,
        val unit: String?,
        override val name: String,
        override val nameMin: String?,
        override val nameMax: String?,
        override val values: List<FilterValue<Double>>,
        private val complete: Boolean) : Attribute<Double> {

    /**
     * Exposes the private complete flag.
     */
    override val isComplete: Boolean
        get() = complete
}
