package app.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A [ListAdapter] whose subclasses call the base bind first; items are diffed by [diff].
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diff) {
    override fun onBindViewHolder(holder: VH, position: Int) {}
}
