package koin.android.ext

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Get current Android Koin
 */

fun ComponentCallbacks.getKoin(): Koin =
    if (this is KoinComponent) getKoin() else GlobalContext.get()
