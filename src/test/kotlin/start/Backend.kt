package start

import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import settings.UpdateSettingUseCase
import stub.server.StubServer
import stub.server.installAll
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.util.Collections
import kotlin.concurrent.thread

private var server: StubServer? = null

/** The requests the stand-in got, in order (`GET /path`): the start command's pull step shows those of its refresh. */
val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

/** The backend stand-in on loopback, in this JVM; the app's base URLs point at it (setting backend.url). */
fun startBackend(): StubServer = server ?: StubServer().installAll().apply { filters += { r -> requests += "${r.method} ${r.path}"; null } }.start().also {
    server = it
    System.setProperty("backend.url", it.url)
}

/**
 * The device's network between the app and the stand-in, for the start command's network steps: a relay on loopback
 * that backend.url then points at. [down] cuts it as a lost network does
 * (open connections drop, new ones are refused), [up] brings it back on the same port.
 */
object Link {
    private val host = InetAddress.getLoopbackAddress()
    private lateinit var to: InetSocketAddress
    private var port = 0
    private var listener: ServerSocket? = null
    private val open = Collections.synchronizedSet(mutableSetOf<Socket>())

    fun start(server: URL): String {
        to = InetSocketAddress(server.host, server.port)
        up()
        return "http://${host.hostAddress}:$port/"
    }

    fun up() {
        if (listener != null) return
        val socket = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(host, port)) }
        listener = socket
        port = socket.localPort
        thread(isDaemon = true) {
            while (true) {
                val app = runCatching { socket.accept() }.getOrNull() ?: break
                val backend = runCatching { Socket(to.address, to.port) }.getOrElse { app.close(); continue }
                open += app; open += backend
                pipe(app, backend); pipe(backend, app)
            }
        }
    }

    fun down() {
        listener?.close()
        listener = null
        synchronized(open) { open.forEach { runCatching { it.close() } }; open.clear() }
    }

    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()); to.shutdownOutput() }
            .onFailure { from.close(); to.close(); open -= from; open -= to }
    }
}

/**
 * Leaves the app as a past sign-in through the intro did: the app's own login (UserController: the tokens kept
 * in AppPreferences, push notifications turned on), and the onboarding counts as seen.
 */
fun seedSession(email: String, password: String) {
    runBlocking { UserController().login(email, password) }
    check(AppPreferences.isLoggedIn) { "login refused: $email" }
    runBlocking { GlobalContext.get().get<UpdateSettingUseCase>().execute(true) }
}
