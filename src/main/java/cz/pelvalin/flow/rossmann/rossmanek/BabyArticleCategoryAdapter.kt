/*
 * Shows a two-level category menu where only the entries marked locked are visible at first, and
 * tapping one expands the entries listed after it. submitList splits the list into those parents
 * and a map of their children. Clicks then expand or collapse by editing visibleItems in place and
 * sending matching notify calls, rather than submitting a new list; visibleItems is the list
 * handed to the base adapter. At most one parent is expanded, tracked in selectedCategory, and
 * taps on child entries go to onItemClickListener.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import cz.pelvalin.mobile.rossmann.club.models.UnlockState
import diff.PropertyItemCallback
import app.ui.adapter.BaseViewHolder.OnItemClickListener
import cz.pelvalin.mobile.rossmann.R

class BabyArticleCategoryAdapter :
    ListAdapter<UnlockState, CategoryViewHolder>(
        PropertyItemCallback(UnlockState::titleRes)
    ) {

    companion object {
        /**
         * The static menu, submitted once from init. Its order decides which entries become
         * children of which parent.
         */
        private val categories = listOf(
            UnlockState.ofIconAndTitle(R.drawable.ic_baby_category_weeks, R.string.baby_category_weeks),
            UnlockState.ofUnlockedFrom(R.string.baby_category_week_6, BabyArticle.UnlockPeriod.ofWeek(6)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_week_11, BabyArticle.UnlockPeriod.ofWeek(11)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_week_21, BabyArticle.UnlockPeriod.ofWeek(21)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_week_31, BabyArticle.UnlockPeriod.ofWeek(31)),
            UnlockState.ofIconAndTitle(R.drawable.ic_baby_category_months_1_to_10, R.string.baby_category_months_1_to_10),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_1, BabyArticle.UnlockPeriod.ofMonth(1)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_4, BabyArticle.UnlockPeriod.ofMonth(4)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_7, BabyArticle.UnlockPeriod.ofMonth(7)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_10, BabyArticle.UnlockPeriod.ofMonth(10)),
            UnlockState.ofIconAndTitle(R.drawable.ic_baby_category_months_13_to_22, R.string.baby_category_months_13_to_22),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_13, BabyArticle.UnlockPeriod.ofMonth(13)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_16, BabyArticle.UnlockPeriod.ofMonth(16)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_19, BabyArticle.UnlockPeriod.ofMonth(19)),
            UnlockState.ofUnlockedFrom(R.string.baby_category_month_22, BabyArticle.UnlockPeriod.ofMonth(22))
        )
    }

    private var selectedCategory: UnlockState? = null

    private var visibleItems: MutableList<UnlockState> = mutableListOf()
    private val childrenByParent = HashMap<UnlockState, List<UnlockState>>()

    var onItemClickListener: ((View, UnlockState) -> Unit)? = null

    init {
        submitList(categories)
    }

    /**
     * Clears the selection, then removes every unlocked entry. Looping over the filtered copy lets
     * the loop remove from visibleItems, and each index is read just before its removal because
     * earlier removals shift the rest.
     */
    private fun collapseCategory() {
        selectedCategory?.isSelected = false
        notifyItemChanged(visibleItems.indexOf(selectedCategory))
        selectedCategory = null

        visibleItems.filter { !it.isLocked }.forEach {
            notifyItemRemoved(visibleItems.indexOf(it))
            visibleItems.remove(it)
        }
    }

    private fun expandCategory(category: UnlockState) {
        collapseCategory() // collapse previous before expanding new one

        selectedCategory = category
        selectedCategory?.isSelected = true

        // notify on change of the selected category
        notifyItemChanged(visibleItems.indexOf(category))

        // Example: with [P1, P2, P3] visible and P2 holding [c3, c4], the collapse changes
        // nothing, and the children go in at index 2, giving [P1, P2, c3, c4, P3].
        var insertIndex = visibleItems.indexOf(category) + 1
        childrenByParent[category]?.let {
            visibleItems.addAll(insertIndex, it)
            notifyItemRangeInserted(insertIndex, it.size)
        }
    }

    /**
     * Example: [P1, c1, c2, P2, c3] gives the visible list [P1, P2] and the map P1 to [c1, c2], P2
     * to [c3]. Entries before the first locked one end up in neither, children are sublist views
     * of the given list, and a null list clears the map and shows nothing.
     */
    private fun flattenCategories(categories: List<UnlockState>?): MutableList<UnlockState> {
        childrenByParent.clear()
        if (categories == null) {
            return mutableListOf()
        }

        // get locked categories
        val parents = categories.filter(UnlockState::isLocked)

        // save the categories following each locked one as its children
        parents.forEachIndexed { index, lockedCategory ->
            val startIndex = categories.indexOf(lockedCategory)
            val endIndex = if (index + 1 < parents.size) {
                categories.indexOf(parents[index + 1])
            } else {
                categories.size
            }
            val children = categories.subList(startIndex + 1, endIndex)
            childrenByParent[lockedCategory] = children
        }
        return parents.toMutableList()
    }

    override fun submitList(list: List<UnlockState>?) {
        visibleItems = flattenCategories(list)
        // The entry objects are reused across submissions, so a selection flag set earlier would
        // otherwise still show.
        visibleItems.forEach { it.isSelected = false }
        super.submitList(visibleItems)
    }

    /**
     * One listener is shared by every holder, and the item is looked up by position at click time.
     * Locked entries toggle their own expansion and never reach onItemClickListener.
     */
    private val clickListener = object : OnItemClickListener {
        override fun onItemClick(v: View, position: Int) {
            val category = getItem(position)
            if (category.isLocked) {
                if (category == selectedCategory) {
                    collapseCategory()
                } else {
                    expandCategory(category)
                }
                return
            }
            onItemClickListener?.invoke(v, category)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return when (viewType) {
            0 -> CategoryViewHolder.IconCategoryViewHolder(parent)
            1 -> CategoryViewHolder.ButtonCategoryViewHolder(parent)
            else -> error("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The listener is set on every bind and attach and removed on detach, so detached holders keep no
        // reference to it.
        holder.setClickListeners(clickListener)
        holder.bind(getItem(position))
    }

    override fun onViewAttachedToWindow(holder: CategoryViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.setClickListeners(clickListener)
    }

    override fun onViewDetachedFromWindow(holder: CategoryViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.clearListeners()
    }

    /**
     * Ids come from the title resource, the same property the diff callback compares.
     */
    override fun getItemId(position: Int): Long = getItem(position).titleRes.toLong()

    /**
     * Locked parents use the icon holder and children the button holder, matching the types in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).isLocked) 0 else 1
}
