package attachment

import kotlinx.serialization.Serializable

/**
 * A file attached to a catalog entity: its public url and the roles it plays (IMAGE, IMAGEMAIN, ...).
 */
@Serializable
data class Attachment(
    val url: String? = null,
    val types: List<String>? = null,
)
