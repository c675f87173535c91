package app.checkout

/**
 * Cart credentials for authentication
 */
data class CartCredentials(
    val id: String,
    val token: String
)
