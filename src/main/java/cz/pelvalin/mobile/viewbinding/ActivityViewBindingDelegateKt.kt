@file:JvmName("ActivityViewBindingDelegateKt")

package cz.pelvalin.mobile.viewbinding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

/**
 * Creates a view binding delegate that inflates the binding with the activity's layout inflater
 * and sets the binding's root view as the activity content.
 */
fun <A : ComponentActivity, B : ViewBinding> A.activityViewBinding(binder: (LayoutInflater) -> B): ViewBindingDelegate<A, B> =
    ActivityViewBindingDelegate<A, B>(binder = {
        binder(layoutInflater).also { setContentView(it.root) }
    })
