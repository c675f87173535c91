/*
 * Lifecycle owner that can also return a SavedStateRegistry.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface RestarterOwner : LifecycleOwner {
    fun savedStateRegistryController(): SavedStateRegistry
}
