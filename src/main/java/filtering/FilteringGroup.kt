package filtering

import kotlinx.serialization.Serializable

/**
 * The group a set of filtering attributes is shown under.
 */
@Serializable
data class FilteringGroup(
    val id: String? = null,
    val title: String? = null,
)
