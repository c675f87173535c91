/*
 * Engine settings, read-only outside the class: four threads, no proxy.
 */
package client2

import java.net.Proxy

open class EngineConfig {

    var threadCount: Int = 4
        private set

    var proxy: Proxy? = null
        private set
}
