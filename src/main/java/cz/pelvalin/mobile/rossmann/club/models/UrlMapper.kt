package cz.pelvalin.mobile.rossmann.club.models

/**
 * Converter between url and UrlDTO DTO objects.
 */
object UrlMapper {

    fun toUrlString(dto: UrlDTO?): String? = dto?.url

    /**
     * Null maps to null in both directions, and the string is not checked.
     */
    fun toUrlDto(url: String?): UrlDTO? = if (url != null) UrlDTO(url) else null
}
