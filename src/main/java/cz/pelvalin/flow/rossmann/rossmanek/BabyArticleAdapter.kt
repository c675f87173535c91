/*
 * Shows baby articles in a list whose first row, when any article is unlocked, repeats the last
 * unlocked article as a featured item. submitList rearranges the incoming list before passing it
 * on. The view type, the holder class and indexOfArticle all read the state that this
 * rearrangement leaves behind.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import android.view.View
import app.adapter.BaseListAdapter
import app.ui.adapter.BaseViewHolder
import android.view.ViewGroup
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import diff.PropertyItemCallback

class BabyArticleAdapter : BaseListAdapter<BabyArticle, ArticleViewHolder>(
    PropertyItemCallback(BabyArticle::title)
) {

    companion object

    private var unlockedArticle: BabyArticle? = null
    private var articles: MutableList<BabyArticle>? = null
    private var articleClickListener: ((View, BabyArticle) -> Unit)? = null

    fun setOnArticleClickListener(listener: ((View, BabyArticle) -> Unit)?) {
        articleClickListener = listener
    }

    // puts the last unlocked article in front and shows the title on the first locked one
    private fun arrangeArticles(articles: List<BabyArticle>?) {
        this.articles = articles?.toMutableList()

        // Example: [A unlocked, B unlocked, C locked] becomes [B, A, B, C], so B appears twice. C
        // gets showTitle set on the item object itself, which the copied list also holds.
        unlockedArticle = articles?.lastOrNull { it.isUnlocked }
        unlockedArticle?.let { this.articles?.add(0, it) }
        articles?.firstOrNull { !it.isUnlocked }?.showTitle = true
    }

    override fun submitList(articles: List<BabyArticle>?) {
        arrangeArticles(articles)
        super.submitList(this.articles)
    }

    /**
     * lastIndexOf skips the featured copy at index 0 and returns the article's own position. It
     * returns -1 before any list is submitted.
     */
    fun indexOfArticle(item: BabyArticle): Int = articles?.lastIndexOf(item) ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> ArticleViewHolder.FeaturedArticleViewHolder(parent)
        1 -> ArticleViewHolder.LockedArticleViewHolder(parent)
        else -> error("Unsupported view type")
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(getItem(position))
        holder.setItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                articleClickListener?.invoke(view, getItem(position))
            }
        })
    }

    override fun getItemId(position: Int): Long = getItem(position).title.hashCode().toLong()

    override fun getItemViewType(position: Int): Int =
        if (position == 0 && unlockedArticle != null) 0 else 1
}
