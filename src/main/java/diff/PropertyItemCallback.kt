package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when [property] is equal; their contents are the same when they are equal.
 */
open class PropertyItemCallback<T : Any, P>(private val property: (T) -> P) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = property(oldItem) == property(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}

/** Items are the same when [key] gives the same value. */
class ItemKeyDiffCallback<T : Any>(key: (T) -> Any?) : PropertyItemCallback<T, Any?>(key)
