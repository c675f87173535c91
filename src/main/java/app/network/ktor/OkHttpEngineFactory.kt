/*
 * Creates Ktor OkHttp engines: each call builds a fresh config, lets the caller's block fill it,
 * then constructs the engine from it.
 */
package app.network.ktor

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine

object OkHttpEngineFactory : HttpClientEngineFactory<OkHttpConfig> {
    override fun create(block: OkHttpConfig.() -> Unit): HttpClientEngine {
        val config = OkHttpConfig()
        config.block()
        return OkHttpEngine(config)
    }
}
