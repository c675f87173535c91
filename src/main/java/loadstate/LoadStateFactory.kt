package loadstate

import app.util.AsyncResult
import categorystate.LoadState

object LoadStateFactory {
    /** The state after a load; [canLoadMore] tells that it was a further page (its failure keeps the list). */
    fun success(result: AsyncResult<*>, canLoadMore: Boolean = false): LoadState = when (result) {
        is AsyncResult.Success -> LoadState.Loaded
        is AsyncResult.Failure -> LoadState.Failed(result.message, canLoadMore)
        is AsyncResult.Error -> LoadState.Failed(result.message, canLoadMore)
    }
}
