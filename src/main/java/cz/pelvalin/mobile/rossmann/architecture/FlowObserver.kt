/*
 * Collects a flow only while a lifecycle owner is started. An observer registered at construction
 * launches collection in the owner's lifecycleScope on ON_START and cancels that job on ON_STOP.
 * Values therefore reach the collector only between a start and the next stop, and collection
 * begins anew on each start.
 */
package cz.pelvalin.mobile.rossmann.architecture

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Observes [Flow] in given [lifecycleOwner]. Starting observation on [Lifecycle.Event.ON_START]
 * and stopping on [Lifecycle.Event.ON_STOP].
 */
class FlowObserver<T : Any?>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {

    /**
     * Holds the running collection between ON_START and ON_STOP, and is null while stopped.
     */
    private var collectJob: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { lifecycleOwner, event ->
            onLifecycleEvent(lifecycleOwner, event)
        })
    }

    private fun onLifecycleEvent(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Each start launches a new collect, so a cold flow re-emits from its beginning
                // after every stop and start cycle.
                collectJob = lifecycleOwner.lifecycleScope.launch {
                    flow.collect { value ->
                        collector(value)
                    }
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Cancelling the job ends collection, and clearing the field marks the observer as
                // stopped.
                collectJob?.cancel()
                collectJob = null
            }
            else -> {
                // ignore
            }
        }
    }
}
