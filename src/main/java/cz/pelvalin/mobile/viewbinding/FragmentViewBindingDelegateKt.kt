/*
 * Fragment helpers: isViewAvailable is true while the fragment has a view, and fragmentViewBinding
 * binds from requireView(), which throws IllegalStateException when there is no view.
 */
@file:JvmName("FragmentViewBindingDelegateKt")

package cz.pelvalin.mobile.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

val Fragment.isViewAvailable
    get() = view != null

fun <F : Fragment, B : ViewBinding> F.fragmentViewBinding(binder: (View) -> B): ViewBindingDelegate<F, B> =
        FragmentViewBindingDelegate<F, B>(binder = {
            binder(requireView())
        })
