package cz.pelvalin.mobile.rossmann.architecture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

/**
 * Global event bus that components can use for communication between themselves
 * based on [Channel]s.
 */
object EventBus {
    private val eventChannel = Channel<String>(
        capacity = Channel.UNLIMITED,
        onUndeliveredElement = {
            // Drop any undelivered messages, but don't crash
        }
    )

    // Single reader of the channel that passes every message on to all collectors
    private val sharedEvents = eventChannel.receiveAsFlow()
        .shareIn(CoroutineScope(Dispatchers.Default), SharingStarted.WhileSubscribed())

    /**
     * Returns [Flow] with only the events provided in [events].
     */
    fun getFlowFor(vararg events: String): Flow<String> {
        // Every collector sees every event and keeps only the names it asked for.
        return sharedEvents.filter { it in events }
    }

    fun send(message: String) {
        // The channel is unlimited, so this queues the message without blocking the caller until a
        // collector takes it.
        eventChannel.trySendBlocking(message)
    }
}
