/*
 * Describes one label by id, with optional text or resource title and icon.
 */
package app.product

data class SecondaryLabelVo(
        val id: String,
        val title: String? = null,
        val titleRes: Int? = null,
        val iconUrl: String? = null,
        val iconRes: Int? = null
)
