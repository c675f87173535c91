@file:JvmName("ViewBindingKt")

package cz.pelvalin.mobile.viewbinding

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * One name for the three binding delegates: a fragment binds its view, an activity inflates its
 * content, a view holder binds once for its lifetime.
 */
fun <F : Fragment, B : ViewBinding> F.viewBinding(binder: (View) -> B): ViewBindingDelegate<F, B> =
    fragmentViewBinding(binder)

fun <A : ComponentActivity, B : ViewBinding> A.viewBinding(binder: (LayoutInflater) -> B): ViewBindingDelegate<A, B> =
    activityViewBinding(binder)

fun <VH : RecyclerView.ViewHolder, B : ViewBinding> VH.viewBinding(binder: (VH) -> B): ViewBindingDelegate<VH, B> =
    recyclerViewBinding(binder)
