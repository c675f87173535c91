/*
 * Feeds baby articles to a RecyclerView, repeating the last unlocked article at the top as a
 * detail row. submitList reshapes the incoming list through updateArticles before the base adapter
 * gets it, and getItemViewType relies on the headerArticle set there. setFragment stores the
 * fragment handed to every bind and rebinds all rows.
 */
package cz.pelvalin.mobile.rossmann.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import base.BaseListAdapter
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import diff.PropertyDiffCallback
import viewholders.BabyArticleViewHolder

class BabyArticleAdapter() : BaseListAdapter<BabyArticle, BabyArticleViewHolder>(PropertyDiffCallback(BabyArticle::title)) {

    companion object {

        private const val VIEW_TYPE_DETAIL = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    private var fragment: Fragment? = null
    private var articles: MutableList<BabyArticle>? = null
    private var headerArticle: BabyArticle? = null

    private fun updateArticles(list: List<BabyArticle>?) {
        this.articles = list?.toMutableList()
        // The header also keeps its own place, so it appears twice. Example: [A unlocked, B
        // unlocked, C locked] gives header B and articles [B, A, B, C], and C gets showTitle.
        headerArticle = list?.run { lastOrNull { it.isUnlocked } }
        headerArticle?.let {
            articles?.add(0, it)
        }
        list?.firstOrNull { !it.isUnlocked }?.let {
            it.showTitle = true
        }
    }

    override fun submitList(list: List<BabyArticle>?) {
        updateArticles(list)
        super.submitList(articles)
    }

    /**
     * lastIndexOf passes over the header copy at index 0; gives -1 when the item is absent or no
     * list was submitted.
     */
    fun indexOfArticle(item: BabyArticle) =
        articles?.lastIndexOf(item) ?: -1

    override fun onBindViewHolder(holder: BabyArticleViewHolder, position: Int) {
        super.onBindBase(holder, position)
        getItem(position).let { holder.bind(it, fragment) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabyArticleViewHolder {
        return when (viewType) {
            VIEW_TYPE_DETAIL -> BabyArticleViewHolder.Detail(parent)
            VIEW_TYPE_ITEM -> BabyArticleViewHolder.Item(parent)
            else -> throw IllegalStateException("Unsupported view type")
        }
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int) = getItem(position).title.hashCode().toLong()

    override fun getItemViewType(position: Int) =
        if (position == 0 && headerArticle != null) VIEW_TYPE_DETAIL else VIEW_TYPE_ITEM
}
