/*
 * Sets up a Ktor logger under the Auth plugin's logger name, and adds an extension that installs
 * Ktor's Auth plugin into a client config with the caller's configuration block.
 */
package app.network.auth

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.logging.Logger

val AuthPlugin: Logger = KtorSimpleLogger("io.ktor.client.plugins.auth.Auth")

/** Installs ktor auth plugin into Ktor httpclient */
fun HttpClientConfig<*>.installAuth(block: Auth.() -> Unit) {
    install(Auth, block = block)
}
