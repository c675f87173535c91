package cz.pelvalin.mobile.rossmann.club

import android.app.Application
import listeners.AuthListener
import navigation.MainScreenNavigator
import pushnotifications.PushHandlerProvider

/**
 * Base of the app's Application: holds the push handler provider that
 * AppFirebaseMessagingService passes push payloads to, and is the session's AuthListener:
 * when the tokens can no longer be refreshed, the app goes back to its main screen, which
 * routes a signed-out user to the intro.
 */
abstract class CoreApp : Application(), AuthListener, MainScreenNavigator {

    var pushHandlerProvider: PushHandlerProvider? = null
        private set

    override fun onCreate() {
        super.onCreate()
        pushHandlerProvider = createPushHandlerProvider()
    }

    abstract fun createPushHandlerProvider(): PushHandlerProvider

    override fun onLogout() = openMainScreen()
}
