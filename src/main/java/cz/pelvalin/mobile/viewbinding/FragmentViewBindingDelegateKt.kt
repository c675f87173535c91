@file:JvmName("FragmentViewBindingDelegateKt")

package cz.pelvalin.mobile.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import b4.a_2

val Fragment.isViewAvailable
    get() = e0() != null

/**
 * requireView throws when accessed before the view exists or after it is destroyed.
 */
fun <F : Fragment, B : a_2> F.fragmentViewBinding(binder: (View) -> B): ViewBindingDelegate<F, B> =
        FragmentViewBindingDelegate<F, B>(binder = {
            binder(requireView())
        })
