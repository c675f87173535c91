package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * Base class for view holders.
 * Extends [RecyclerView.ViewHolder] and inflates the given layout into the parent.
 */

abstract class BaseViewHolder<T>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {

    /**
     * Empty by default; subclasses that click on child views wire the listeners here.
     */
    open fun setClickListeners(vararg onClickListeners: View.OnClickListener) {}

    open fun onRecycled() {}

    abstract fun bind(item: T)

    /**
     * Sets click listener to view holder root view.
     * To reset click listener pass null and clear holder reference manually if needed.
     * NOTE: Click events are handled and dispatched only for [adapterPosition].
     * do not use in view holders that use other then root view for click event.
     */
    fun setItemClickListener(listener: View.OnClickListener?) =
        bindClickListener(itemView, listener)

    fun clearItemClickListener() = clearClickListener(itemView)

    protected fun bindClickListener(v: View, listener: View.OnClickListener?) {
        // The tag lets OnItemClickListener find this holder from the clicked view; without it the
        // click is dropped.
        v.setTag(R.id.viewHolder, this)
        v.setOnClickListener(listener)
    }

    protected fun clearClickListener(v: View) {
        // Clearing the tag drops the view's reference to this holder along with the listener.
        v.setTag(R.id.viewHolder, null)
        v.setOnClickListener(null)
    }

    /**
     * Interface to handle view holder click events.
     * Root view needs a tag containing the view holder; [onClick] dispatches
     * the click to [onItemClick] with the holder's adapter position.
     */

    interface OnItemClickListener : View.OnClickListener {

        fun onItemClick(view: View, position: Int)

        override fun onClick(view: View?) {
            (view?.getTag(R.id.viewHolder) as? RecyclerView.ViewHolder)?.adapterPosition?.let {
                // A negative position means the holder is not bound to an adapter item, for
                // example -1 while it is being removed, so the click is ignored.
                if (it < 0) return
                onItemClick(view, it)
            }
        }
    }
}
