package listadapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.adapter.BaseViewHolder

/**
 * A [ListAdapter] whose rows report a tap on the whole row to the primary click listener; subclasses
 * call the base bind first.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder<T>>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diff) {
    private var rowClick: ((View, T) -> Unit)? = null

    private val rowClickListener = object : BaseViewHolder.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            rowClick?.invoke(view, getItem(position))
        }
    }

    fun setPrimaryClickListener(listener: ((View, T) -> Unit)?) {
        rowClick = listener
    }

    override fun onBindViewHolder(holder: VH, position: Int) = holder.setItemClickListener(rowClickListener)
}
