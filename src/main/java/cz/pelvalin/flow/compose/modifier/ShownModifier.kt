/*
 * Reports an element as shown when it lies fully inside the visible part of its host view while
 * the lifecycle is at least resumed. Positioning callbacks set a visibility state, and an effect
 * keyed on that state and the resumed flag fires the callback and records the element's key in
 * shownKeys. The key is cleared when the element stops being visible, the lifecycle drops below
 * resumed, or the element leaves composition outside a configuration change.
 */
package cz.pelvalin.flow.compose.modifier

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

// Keys of elements already reported as shown; kept across configuration changes.
private val shownKeys = SparseBooleanArray()

@Composable
private fun Lifecycle.collectState(): Lifecycle.State {
    // Starts from the current state; the observer below overwrites it on every lifecycle event, so
    // callers recompose on each change.
    val stateHolder = remember { mutableStateOf(currentState) }
    val lifecycle = this

    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ ->
            stateHolder.value = lifecycle.currentState
        }

        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    return stateHolder.value
}

/**
 * Unwraps ContextWrapper layers through baseContext until an Activity appears, and throws
 * IllegalStateException if the chain ends without one.
 */
private fun findActivity(context: Context): Activity {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> error("unable to find Activity")
    }
}

// True when the layout lies completely inside the visible part of the view.
private fun isLayoutVisible(coordinates: LayoutCoordinates, view: View): Boolean {
    if (!coordinates.isAttached) return false

    val viewRect = Rect()
    if (!view.getGlobalVisibleRect(viewRect)) return false

    val layoutRect = coordinates.boundsInWindow()

    // Requires containment, not overlap: a layout spanning top 10 to bottom 110 inside a view
    // spanning 0 to 100 fails on the bottom check.
    return layoutRect.top >= viewRect.top &&
            layoutRect.left >= viewRect.left &&
            layoutRect.right <= viewRect.right &&
            layoutRect.bottom <= viewRect.bottom
}

/**
 * Calls [onShown] once the element is fully visible while the lifecycle is resumed.
 */
fun Modifier.onShown(key: Int, onShown: () -> Unit): Modifier = composed {
    val view = LocalView.current
    val shownState = LocalLifecycleOwner.current.lifecycle.collectState().isAtLeast(Lifecycle.State.RESUMED)
    val isShown = remember { mutableStateOf<Boolean?>(null) }
    // Adds the caller's key to the position-based composition hash, e.g. hash 500 and key 3 give
    // 503.
    val localKey = currentCompositeKeyHash + key
    // Seeded from shownKeys, which reads false for absent keys, so an element recreated after a
    // configuration change does not report again.
    val stateKey = remember(localKey) { mutableStateOf(shownKeys[localKey]) }
    val keysChangeToWatch = arrayOf(shownState, isShown.value, stateKey.value, onShown)
    // A null visibility means not yet positioned, so neither branch runs; losing visibility or the
    // resumed state clears the record so the next showing fires onShown again.
    val lifecycleEffect: (DisposableEffectScope.() -> DisposableEffectResult) = {
        if (shownState && isShown.value == true) {
            if (!stateKey.value) {
                stateKey.value = true
                shownKeys.put(localKey, true)
                onShown()
            }
        } else if (!shownState || isShown.value == false) {
            stateKey.value = false
            shownKeys.delete(localKey)
        }

        object : DisposableEffectResult {
            override fun dispose() {}
        }
    }

    DisposableEffect(*keysChangeToWatch, effect = lifecycleEffect)

    DisposableEffect(localKey) {
        onDispose {
            val context = view.context
            val activity = findActivity(context)

            // Keeps the record while the activity is being recreated, so the recreated element
            // starts as already reported.
            if (!activity.isChangingConfigurations) {
                shownKeys.delete(localKey)
            }
        }
    }

    this.onGloballyPositioned { coordinates -> isShown.value = isLayoutVisible(coordinates, view) }
}
