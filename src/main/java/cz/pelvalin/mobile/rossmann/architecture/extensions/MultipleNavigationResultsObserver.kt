/*
 * On every ON_RESUME, hands the back stack entry's SavedStateHandle to each NavResultObserver in
 * the order given, then runs onResume; all other events are ignored.
 */
package cz.pelvalin.mobile.rossmann.architecture.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import navigation.NavResultObserver

private class MultipleNavigationResultsObserver(
    vararg observers: NavResultObserver<*>,
    private val onResume: () -> Unit,
    private val backStackEntry: NavBackStackEntry
) : LifecycleEventObserver {

    private val observers = observers

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            observers
                .forEach { observer ->
                    observer.deliverResult(backStackEntry.savedStateHandle)
                }
            // Runs after all deliveries, so the callback sees every result already delivered.
            onResume.invoke()
        }
    }
}
