/*
 * Shows a category tree as a flat RecyclerView list. ListAdapter diffs each submitted list with
 * the callback below and binds only rows that changed. Each row is indented by its depth and shows
 * a toggle arrow if it has children. Taps on the row and on the toggle go back to the two
 * callbacks from the constructor, which decide how the list changes.
 */
package catalog.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ProductItemBinding
import app.category.CategoryItem
import app.resources.ids.DimenRes

class ProductAdapter(
    private val onItemClickListener: (CategoryItem) -> Unit,
    private val onToggleClickListener: (CategoryItem) -> Unit
) : ListAdapter<CategoryItem, ProductAdapter.ProductViewHolder>(itemCallback) {

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<CategoryItem>() {

            override fun areItemsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Rows count as the same item when ids match, so a row keeps its place and
                // animates instead of being removed and re-added.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Relies on CategoryItem equality, so any change, for example to isExpanded or
                // isSelected, rebinds the row.
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        // Listeners are set again on every bind because recycled holders still carry the previous
        // item's lambdas.
        holder.bind(getItem(position), onItemClickListener, onToggleClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ProductViewHolder(it) }

    class ProductViewHolder(private val binding: ProductItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(
            item: CategoryItem,
            itemClickListener: (CategoryItem) -> Unit,
            toggleClickListener: (CategoryItem) -> Unit
        ) {
            binding.title.apply {
                text = item.name
                setTypeface(
                    null,
                    if (item.isHighlighted || item.isSelected) Typeface.BOLD else Typeface.NORMAL
                )
            }

            binding.toggle.apply {
                // Invisible, not gone, keeps the toggle's space so leaf titles line up with parent
                // titles at the same level.
                isInvisible = !item.isParentNode
                // Expanded nodes show the arrow unrotated; collapsed ones flip it by 180 degrees.
                rotation = if(item.isExpanded) 0F else 180F
                setOnClickListener{ toggleClickListener(item) }
            }

            binding.root.apply {
                isSelected = item.isSelected
                setOnClickListener{ itemClickListener(item) }
                // Indent the row by its depth in the category tree
                (this.layoutParams as RecyclerView.LayoutParams).apply {
                    // Example: level 2 with a 16px indent dimension gives a 32px start margin;
                    // level 0 resets it to 0 on a recycled row. Assigning layoutParams back
                    // requests a new layout.
                    marginStart = item.level * context.resources.getDimensionPixelSize(
                        DimenRes.levelIndent
                    )
                }.also { this.layoutParams = it }
            }


        }
    }
}
