/*
 * Declares the attribute key for a map of engine capabilities.
 */
package client2

import io.ktor.client.plugins.HttpTimeout

val capabilitiesKey: pm.a_2<Map<xl.b_2<*>, Any>> = pm.a_2("EngineCapabilities")

private val timeoutPlugins = setOf(HttpTimeout.Plugin)
