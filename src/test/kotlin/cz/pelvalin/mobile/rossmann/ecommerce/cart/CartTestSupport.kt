package cz.pelvalin.mobile.rossmann.ecommerce.cart

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import start.startBackend

/** The app's own Koin wiring (App.onCreate) with the backend stand-in; its clients are made on first use, so they reach it. */
fun appKoin(): Koin {
    // Crashlytics' and AppCenter's handlers (App.onCreate) end the JVM on any thread's uncaught exception.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
    startBackend()
    return GlobalContext.get()
}
