package cz.pelvalin.mobile.rossmann.architecture

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Global event bus that components can use for communication between themselves
 * based on [Channel]s.
 */
object EventBus {
    private val eventChannel = Channel<String>(
        onUndeliveredElement = {
            // Drop any undelivered messages, but don't crash
        }
    )

    /**
     * Returns [Flow] with only the events provided in [events].
     */
    fun getFlowFor(vararg events: String): Flow<String> {
        // All collectors share one channel, so each event reaches only one of them; if that
        // collector's filter rejects it, the event is dropped.
        return eventChannel.receiveAsFlow().filter { it in events }
    }

    fun send(message: String) {
        // With the default rendezvous capacity, this blocks the caller until a collector takes the
        // message.
        eventChannel.trySendBlocking(message)
    }
}
