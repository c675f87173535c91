package cz.pelvalin.mobile.rossmann.account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin
import stub.server.StubServer
import stub.server.installAll
import java.net.ServerSocket

/** One port for the whole run: the app's ApiClient keeps the first API objects it is given. */
private val port by lazy { ServerSocket(0).use { it.localPort } }

/**
 * A fresh backend stand-in with the club APIs the account screens call; the app (started as the
 * process starts) reaches it through its own modules once backend.url points at it.
 */
fun startAccountBackend(): StubServer {
    val server = StubServer(port).installAll().start()
    System.setProperty("backend.url", server.url)
    quietAnalytics()
    return server
}

/** Stops the stand-in and takes down what startAccountBackend set up, so later tests start their own. */
fun stopAccountBackend(server: StubServer) {
    server.stop()
    stopKoin()
    FirebaseApp.getApps(ApplicationProvider.getApplicationContext<Application>()).forEach { it.delete() }
}
