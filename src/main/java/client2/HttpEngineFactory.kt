/*
 * Factory contract: create takes a block with receiver T and returns an HttpClientEngine.
 */
package client2

import io.ktor.client.engine.HttpClientEngine

interface HttpEngineFactory<T : EngineConfig> {
    fun create(block: T.() -> Unit): HttpClientEngine
}
