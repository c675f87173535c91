package tracking

object TitleFormatter {
    /** The screen name tracked for a category: its title, trimmed. */
    fun format(title: String): String = title.trim()
}
