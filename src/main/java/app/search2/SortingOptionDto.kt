package app.search2

import entity.CodeHolder
import entity.CodeSerializer
import kotlinx.serialization.Serializable

/**
 * One sorting the listing offers: its caption and the code sent back to select it.
 */
@Serializable
data class SortingOptionDto(
    val title: String? = null,
    val name: SortingName? = null,
) {
    @Serializable(with = SortingName.SortingNameSerializer::class)
    data class SortingName(override val code: String) : CodeHolder<String> {

        object SortingNameSerializer : CodeSerializer<SortingName>() {
            override fun fromCode(code: String) = SortingName(code)
        }
    }
}
