package cz.pelvalin.mobile.viewbinding

import androidx.recyclerview.widget.RecyclerView
import b4.a_2

/**
 * The binding is cached for as long as the holder lives, with no lifecycle clearing.
 */
fun <VH : RecyclerView.ViewHolder, B : a_2> VH.recyclerViewBinding(binder: (VH) -> B): ViewBindingDelegate<VH, B> =
        SimpleViewBindingDelegate<VH, B>(binder)
