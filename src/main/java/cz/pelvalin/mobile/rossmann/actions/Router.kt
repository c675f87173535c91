package cz.pelvalin.mobile.rossmann.actions

import android.net.Uri

/**
 * Router that keeps the list of path definitions and resolves uris against them
 */
class Router<T>(
    /**
     * Base uris to match to
     */
    private val baseUris: List<Uri>,

    /**
     * Builder function to configure routing
     */
    builder: RouterBuilder<T>.() -> Unit,

    /**
     * Function that is called in case that path is not found
     * Allows to thrown exception or handle base property
     */
    private val onPathNotFound: (Uri) -> T
) {

    /**
     * Flag to identify fo router has been initialized by builder so it is useable
     */
    private var initialized = false

    /**
     * All path definitions built by builder
     */
    private val pathDefinitions: List<PathDefinition<T>>

    init {
        val builder = RouterBuilder<T>().apply(builder)
        this.pathDefinitions = builder.definitions

        this.initialized = true
    }

    /**
     * Match path patterns to uri
     */
    private fun matchPath(definition: PathDefinition<T>, uri: Uri): Result? {
        // Slashes are trimmed to match the trimmed pattern.
        val path = (uri.path ?: "").removeSurrounding("/")

        // Names and groups are paired by position. Group 0 is the whole match, hence index + 1.
        // Because find is unanchored, a pattern can match any part of the path.
        val pathVariables = definition.pathPatternRegex
            .find(path)
            ?.let { pathMatchResult ->
                definition.variableNames.mapIndexedNotNull { index, key ->
                    pathMatchResult.groupValues.getOrNull(index + 1)?.let { key to it }
                }.toMap()
            }
            ?: return null

        // A repeated query key keeps all its values. An empty or absent query gives an empty map.
        val queryVariables = uri
            .takeUnless { it.query.isNullOrEmpty() }
            ?.queryParameterNames
            ?.map { it to uri.getQueryParameters(it) }
            ?.toMap()
            ?: mapOf()

        return Result(uri, pathVariables, queryVariables)
    }

    fun resolve(url: Uri): T? {
        if (!this.initialized) return null

        val urlString = url.toString()
        // The base is matched anywhere in the full URL, not only as a prefix.
        val base = this.baseUris.find { base -> urlString.contains(base.toString()) }

        if (base != null) {
            // Definitions are tried in the order they were added, and the first match wins.
            pathDefinitions.forEach {
                val matchResult = matchPath(it, url)

                if (matchResult != null) {
                    return it.process(matchResult)
                }
            }
        }

        // Reached when no base matches or no path definition matches.
        return onPathNotFound(url);
    }

    class RouterBuilder<T> {
        val definitions = mutableListOf<PathDefinition<T>>()

        fun path(pattern: String, processor: Result.() -> T): RouterBuilder<T> {

            require(pattern.isNotBlank())

            definitions.add(PathDefinition(pattern, processor))

            return this
        }


        internal fun paths(patterns: List<String>, processor: Result.() -> T) {
            patterns.forEach {
                path(it, processor)
            }
        }
    }

    data class Result(val uri: Uri, val pathVariables: Map<String, String>, val queryVariables: Map<String, List<String>>)
}
