/*
 * Sealed load state: pending, finished, or failed with status, message and actions.
 */
package cz.pelvalin.mobile.rossmann.club.models

sealed class LoadResult {

    data class Failure(val status: Int, val message: String?, val actions: List<Action>?) : LoadResult()
    object Pending : LoadResult()
    object Finished : LoadResult()

}
