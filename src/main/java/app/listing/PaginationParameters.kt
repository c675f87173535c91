package app.listing

/**
 * Params of the pagination page. Limit, offset and continuation are all optional.
 */
data class PaginationParameters(
    val limit: Int?,
    val offset: Int?,
    val continuation: String?
)
