/*
 * Picks a Koin scope for an Android component: its own scope if it has one, otherwise the root
 * scope of its Koin, or of the global context.
 */
package koin.android.ext

import android.content.ComponentCallbacks
import org.koin.androidx.scope.AndroidScopeComponent
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Get current Android scope
 */
fun ComponentCallbacks.getScope(): Scope = when {
    this is AndroidScopeComponent -> scope
    this is KoinScopeComponent -> scope
    this is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
