/*
 * Binds view holders with no lifecycle tracking: the binding is built on first read and kept for
 * the holder's whole life.
 */
package cz.pelvalin.mobile.viewbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

fun <VH : RecyclerView.ViewHolder, B : ViewBinding> VH.recyclerViewBinding(binder: (VH) -> B): ViewBindingDelegate<VH, B> =
        SimpleViewBindingDelegate<VH, B>(binder)
