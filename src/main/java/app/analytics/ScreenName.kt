package app.analytics

/**
 * A screen's name as the tracker reports it: plain text.
 */
typealias ScreenName = String

fun ScreenName(name: String): ScreenName = name
