/*
 * Decides whether a status code matches; Simple accepts exactly one code.
 */
package app.network.statuscode

interface StatusCodeMatcher {
    fun matchesStatusCode(code: Int): Boolean

    data class Simple(private val code: Int) : StatusCodeMatcher {
        override fun matchesStatusCode(code: Int): Boolean = code == this.code
    }
}
