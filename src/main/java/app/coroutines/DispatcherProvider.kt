package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers repositories run their calls on, named where the modules build them. */
object DispatcherProvider {
    /** For blocking network and disk calls. */
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
