/*
 * Caches a view binding for one property, tied to a lifecycle that the subclass chooses. The first
 * read calls binder. If the subclass's readiness check passes, the result is cached and an
 * observer clears it after ON_DESTROY; otherwise it is returned without being cached. Clearing is
 * posted to the main looper instead of running at once.
 */
package cz.pelvalin.mobile.viewbinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlin.reflect.KProperty

abstract class LifecycleViewBindingDelegate<T, B>(
    private val binder: (T) -> B
) : ViewBindingDelegate<T, B> {

    private var binding: B? = null

    override fun getValue(thisRef: T, property: KProperty<*>): B {
        binding?.let {
            return it
        }
        val lifecycle = getLifecycleOwner(thisRef).lifecycle

        val viewBinding = binder(thisRef)
        when (isReadyForBinding(thisRef, lifecycle.currentState)) {
            true -> {
                lifecycle.addObserver(DestroyObserver())
                binding = viewBinding
            }
            else -> {
                scheduleBindingClear()
            }
        }

        return viewBinding
    }

    protected abstract fun isReadyForBinding(thisRef: T, state: Lifecycle.State): Boolean

    protected abstract fun getLifecycleOwner(thisRef: T): LifecycleOwner

    // the cached binding is released on a later pass of the main looper
    private fun scheduleBindingClear() {
        val current = binding
        // Clears only if the cache still holds the captured object, so a binding cached after this
        // clear was posted is kept.
        MainHandler.getMainHandler().post { if (binding === current) binding = null }
    }

    private inner class DestroyObserver : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            scheduleBindingClear()
            owner.lifecycle.removeObserver(this)
        }

    }

}
