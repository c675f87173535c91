package app.analytics

/** Currently, does nothing */
inline fun identity(value: String?) = value
