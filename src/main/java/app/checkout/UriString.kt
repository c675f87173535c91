package app.checkout

/**
 * Value class for URI string - provides type safety for URI usage
 */
@JvmInline
value class UriString(val value: String)
