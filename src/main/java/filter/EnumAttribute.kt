/*
 * String-valued filter attribute with an optional unit and min/max parameter names.
 */
package filter

data class EnumAttribute(override val title: String,
        val unit: String?,
        override val name: String,
        override val nameMin: String?,
        override val nameMax: String?,
        override val values: List<FilterValue<String>>,
        private val complete: Boolean) : Attribute<String> {

    /**
     * Exposes the private complete flag as isComplete.
     */
    override val isComplete: Boolean
        get() = complete
}
