package app.analytics

/** Screen names as the trackers take them: the label itself. */
object ScreenName {
    fun unwrap(name: String): String = name
}
