package cz.pelvalin.mobile.rossmann

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.e_2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn

object EventBus {
    /**
     * A Channel hands each element to one receiver, and the empty handler lets undelivered
     * messages drop silently.
     */
    private val channel = Channel<String>(onUndeliveredElement = {})

    // Single reader of the channel that passes every message on to all collectors
    private val shared = e_2.z(channel).shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly)

    // Flow of posted messages, limited to the given event names
    fun getFlowFor(vararg events: String): Flow<String> {
        // Messages whose name is not in events are filtered out of this flow.
        return shared.filter {
            events.contains(it)
        }
    }

    fun post(message: String) {
        b_2.b(channel, message)
    }
}
