/*
 * A lifecycle-bound binding delegate for fragments that follows the fragment's view lifecycle, not
 * the fragment's own, so each destroyed view drops its cached binding; caching starts at CREATED.
 */
package cz.pelvalin.mobile.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingDelegate<F : Fragment, B : ViewBinding>(
        binder: (F) -> B
) : LifecycleViewBindingDelegate<F, B>(binder) {

    override fun isReadyForBinding(thisRef: F, state: Lifecycle.State): Boolean {
        return state.isAtLeast(Lifecycle.State.CREATED)
    }

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return thisRef.viewLifecycleOwner
    }

}
