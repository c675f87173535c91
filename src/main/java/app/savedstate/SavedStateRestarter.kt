/*
 * Drives a SavedStateRegistry it owns for a RestarterOwner. The registry is bound to the owner's
 * lifecycle while that lifecycle is still INITIALIZED, state is restored from a Bundle before the
 * owner reaches STARTED, and state is written out on save. Call attach or performRestore during
 * initialization, since either one checks the lifecycle state and throws if it is too late.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

@Suppress("DEPRECATION", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class SavedStateRestarter private constructor(private val owner: RestarterOwner) {
    /**
     * Set by attach. It lets performRestore attach on demand instead of requiring a separate
     * attach call.
     */
    private var restored = false
    val controller = SavedStateRegistry()

    // Attaches the registry to the owner's lifecycle; only allowed while the owner is still INITIALIZED.
    fun attach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during " +
                "owner's initialization stage")
        }
        // A Recreator observer is added to the owner's lifecycle before the registry is attached.
        lifecycle.addObserver(Recreator(owner))
        controller.performAttach(lifecycle)
        restored = true
    }

    // Attaches first if needed; restoring is rejected once the owner has reached STARTED.
    fun performRestore(bundle: Bundle?) {
        if (!restored) {
            attach()
        }
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        controller.performRestore(bundle)
    }

    /**
     * Writes the registry's current state into outBundle. This does not check attachment or the
     * lifecycle state.
     */
    fun performSave(outBundle: Bundle) {
        controller.performSave(outBundle)
    }

    /**
     * The constructor is private, so instances come only from create, which does not attach.
     */
    companion object Factory {
        @JvmStatic
        fun create(owner: RestarterOwner) = SavedStateRestarter(owner)
    }
}
