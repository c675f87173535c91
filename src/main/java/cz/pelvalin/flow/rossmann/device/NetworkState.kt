/*
 * Two-valued connectivity status that the network-state flow emits.
 */
package cz.pelvalin.flow.rossmann.device

enum class NetworkState { Online, Offline }
