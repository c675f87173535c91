package cz.pelvalin.mobile.rossmann.actions

/**
 * Path definition with path pattern and it's variables
 */
class PathDefinition<T> internal constructor(
    /**
     * Path pattern like /one/{two}
     */
    private val pattern: String,

    /**
     * Function that process path match result into a result T
     */
    val process: (Router.Result) -> T
) {

    companion object {
        private val variableRegex = Regex("""\{(\w+)\}""")
    }

    /**
     * Names of path variables (for
     * /one/{two} => two
     */
    val variableNames: Sequence<String> by lazy {
        // Group 1 is the bare name, e.g. "/one/{two}" yields "two".
        PathDefinition.variableRegex.findAll(pattern).map {
            it.groupValues[1]
        }
    }

    /**
     * Path pattern regex
     * /one/{two} => one/([^/]+)
     */
    val pathPatternRegex: Regex by lazy {
        // Dots are escaped before "*" becomes ".+", so the wildcard's dot stays unescaped.
        // Example: "/a/{id}.json" gives "a/([^\/]+)\.json". The regex is not anchored.
        pattern
            .replace("\\.".toRegex(), "\\\\.")
            .replace("\\*".toRegex(), ".+")
            .replace("""\{\w+\}""".toRegex(), "([^\\/]+)")
            .removeSurrounding("/")
            .toRegex()
    }

}
