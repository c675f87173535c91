package start

import stub.server.StubServer
import stub.server.installAll

private var server: StubServer? = null

/** The backend stand-in on loopback, in this JVM; the app's base URLs point at it (setting backend.url). */
fun startBackend(): StubServer = server ?: StubServer().installAll().start().also {
    server = it
    System.setProperty("backend.url", it.url)
}
