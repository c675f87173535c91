/*
 * Removes a wrapped LifecycleEventObserver from a navigation back stack entry's lifecycle as soon
 * as the observed lifecycle reports ON_DESTROY; it ignores every other event and never removes
 * itself.
 */
package cz.pelvalin.mobile.rossmann.architecture.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

private class MultipleNavigationResultsLifecycleObserver(
    private val backStackEntry: NavBackStackEntry,
    private val observer: LifecycleEventObserver
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            backStackEntry.lifecycle.removeObserver(observer)
        }
    }
}
