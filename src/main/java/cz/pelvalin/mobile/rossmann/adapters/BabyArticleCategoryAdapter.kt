/*
 * Shows an accordion of baby-age categories whose filters open beneath the tapped category.
 * submitList splits the flat list through flattenCategories, shows only the categories and keeps
 * each category's filters in childrenByCategory. A tap on a category expands or collapses it
 * through the listener each holder gets on bind, and a tap on a filter goes to itemClickListener.
 * At most one category is open, tracked by selectedCategory. Expanding and collapsing edit
 * visibleItems, the list passed to the base submitList, in place and report each change with
 * notify calls.
 */
package cz.pelvalin.mobile.rossmann.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle.Stage
import db.ListItem
import diff.PropertyDiffCallback
import listeners.ItemClickSupport
import utils.safeLet
import viewholders.BabyCategoryViewHolder

class BabyArticleCategoryAdapter() : ListAdapter<ListItem, BabyCategoryViewHolder>(PropertyDiffCallback(ListItem::text)) {

    companion object {

        private const val VIEW_TYPE_CATEGORY = 0
        private const val VIEW_TYPE_FILTER = 1

        // Each category is followed by the filters that belong to it
        private val CATEGORIES = listOf(
            ListItem.category(
                R.drawable.ic_baby_category_weeks,
                R.string.inspiration_tab_baby_module_category_1
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_1,
                Stage.days(6)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_2,
                Stage.days(11)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_3,
                Stage.days(21)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_4,
                Stage.days(31)
            ),
            ListItem.category(
                R.drawable.ic_baby_category_year_1,
                R.string.inspiration_tab_baby_module_category_2
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_5,
                Stage.months(1)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_6,
                Stage.months(4)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_7,
                Stage.months(7)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_8,
                Stage.months(10)
            ),
            ListItem.category(
                R.drawable.ic_baby_category_year_2,
                R.string.inspiration_tab_baby_module_category_3
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_9,
                Stage.months(13)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_10,
                Stage.months(16)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_11,
                Stage.months(19)
            ),
            ListItem.filter(
                R.string.inspiration_tab_baby_module_filter_12,
                Stage.months(22)
            )
        )
    }

    /**
     * The currently expanded category, or null when all are collapsed.
     */
    private var selectedCategory: ListItem? = null
    var itemClickListener: ((View, ListItem) -> Unit)? = null

    /**
     * Maps each category to the filters that follow it in the last submitted list;
     * flattenCategories rebuilds it.
     */
    private val childrenByCategory = HashMap<ListItem, List<ListItem>>()
    private var visibleItems: MutableList<ListItem> = ArrayList()

    private val clickListener = object : ItemClickSupport.OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            val item = getItem(position)

            if (item.isCategory()) {
                if (item == selectedCategory) {
                    collapseChildren()
                } else {
                    expandCategory(item)
                }
            } else {
                itemClickListener?.invoke(v, item)
            }
        }
    }

    private fun collapseChildren() {
        selectedCategory?.let {
            it.expanded = false
        }
        notifyItemChanged(visibleItems.indexOf(selectedCategory))
        selectedCategory = null
        // filter builds a separate list, so the loop can remove from visibleItems while iterating.
        // Each removal is notified at the item's current index before it is removed, so positions
        // shift one at a time.
        visibleItems.filter { !it.isCategory() }.forEach {
            val itemIndex = visibleItems.indexOf(it)
            notifyItemRemoved(itemIndex)
            visibleItems.remove(it)
        }
    }

    private fun expandCategory(category: ListItem) {
        // Collapsing first keeps only one category open, and the indices are read afterwards
        // because removing the old filters can move this category up. Example: with C1 open,
        // visible is [C1, four filters, C2, C3]; tapping C3 collapses it to [C1, C2, C3], so C3's
        // filters go in at 3 through 6.
        collapseChildren()
        selectedCategory = category
        category.expanded = true
        notifyItemChanged(visibleItems.indexOf(category))

        val startFrom = visibleItems.indexOf(category) + 1
        // Null for a category with no entry in the map.
        val items = childrenByCategory[category]

        safeLet(startFrom, items) { index, items ->
            visibleItems.addAll(index, items)
            notifyItemRangeInserted(index, items.size)
        }
    }

    private fun flattenCategories(list: List<ListItem>?): MutableList<ListItem> {
        childrenByCategory.clear()

        if (list == null) {
            return arrayListOf()
        }

        // Each category owns the items between it and the next category, or up to the end of the
        // list, and items before the first category are dropped. With CATEGORIES, the categories
        // at 0, 5 and 10 get subList(1, 5), subList(6, 10) and subList(11, 15).
        val categories = list.filter { it.isCategory() }
        categories.forEachIndexed { index, it ->
            val start = list.indexOf(it)
            val end = if (index + 1 < categories.size) list.indexOf(categories[index + 1]) else list.size
            childrenByCategory[it] = list.subList(start + 1, end)
        }

        return categories.toMutableList()
    }

    /**
     * Runs after the property initializers above because submitList uses childrenByCategory and
     * visibleItems; placed earlier, it would find them uninitialized.
     */
    init {
        submitList(CATEGORIES)
    }

    override fun submitList(list: List<ListItem>?) {
        visibleItems = flattenCategories(list)
        // Clears expanded flags left from an earlier expansion, so every category starts closed.
        visibleItems.forEach { it.expanded = false }
        super.submitList(visibleItems)
    }

    override fun onBindViewHolder(holder: BabyCategoryViewHolder, position: Int) {
        // The listener is set again on each bind and released through unbind when the holder is
        // recycled.
        holder.setOnItemClickListener(clickListener)
        getItem(position).let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabyCategoryViewHolder {
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> BabyCategoryViewHolder.Category(parent)
            VIEW_TYPE_FILTER -> BabyCategoryViewHolder.Filter(parent)
            else -> throw IllegalStateException("Unsupported view type")
        }
    }

    override fun onViewRecycled(holder: BabyCategoryViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).text.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (!getItem(position).isCategory()) VIEW_TYPE_FILTER else VIEW_TYPE_CATEGORY
    }
}
