/*
 * A lifecycle-bound binding delegate for activities. The activity is its own lifecycle owner, and
 * every state from INITIALIZED up counts as ready, so a binding is cached unless the activity is
 * already DESTROYED.
 */
package cz.pelvalin.mobile.viewbinding

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class ActivityViewBindingDelegate<A : ComponentActivity, B : ViewBinding>(
    binder: (A) -> B
) : LifecycleViewBindingDelegate<A, B>(binder) {

    override fun isReadyForBinding(thisRef: A, state: Lifecycle.State): Boolean {
        return state.isAtLeast(Lifecycle.State.INITIALIZED)
    }

    override fun getLifecycleOwner(thisRef: A): LifecycleOwner {
        return thisRef
    }

}
