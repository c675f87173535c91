/*
 * A singleton Handler on the main looper, created on first access and shared by the binding
 * delegates to post cache clears.
 */
package cz.pelvalin.mobile.viewbinding

import android.os.Handler
import android.os.Looper

internal object MainHandler {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getMainHandler(): Handler {
        return mainHandler
    }

}
