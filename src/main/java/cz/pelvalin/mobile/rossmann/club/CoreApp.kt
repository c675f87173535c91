package cz.pelvalin.mobile.rossmann.club

import android.app.Application
import pushnotifications.PushHandlerProvider

/**
 * Base of the app's Application: holds the push handler provider that
 * AppFirebaseMessagingService passes push payloads to.
 */
abstract class CoreApp : Application() {

    var pushHandlerProvider: PushHandlerProvider? = null
        private set

    override fun onCreate() {
        super.onCreate()
        pushHandlerProvider = createPushHandlerProvider()
    }

    abstract fun createPushHandlerProvider(): PushHandlerProvider
}
