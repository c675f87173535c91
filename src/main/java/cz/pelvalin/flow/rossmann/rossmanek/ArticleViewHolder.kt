/*
 * Binds a BabyArticle to one of two row layouts, a featured card or a locked-style row. Both
 * subclasses take the read or unread icon from the shared parent helper and format the unlock date
 * with the same pattern. Images are loaded asynchronously through Coil's shared image loader, with
 * the row's image view as the request target.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import app.ui.adapter.BaseViewHolder
import coil.Coil
import coil.request.ImageRequest
import app.binding2.FrameItemBinding
import app.binding2.LinearRowBinding
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import app.extensions.formatLocalDateWithPattern
import cz.pelvalin.mobile.rossmann.R

sealed class ArticleViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<BabyArticle>(parent, layoutId) {

    /**
     * Chooses the icon from the opened flag alone; each bind calls it first, so a recycled view is
     * reset from the previous article's state.
     */
    protected fun setReadIcon(item: BabyArticle, icon: AppCompatImageView) {
        icon.setImageResource(when {
            item.opened -> R.drawable.readIcon
            else -> R.drawable.unreadIcon
        })
    }

    companion object {
        /**
         * Shared by both holders so dates read identically in featured and locked rows.
         */
        const val DAY_MONTH_PATTERN = "d. MMMM yyyy"
    }

    class FeaturedArticleViewHolder(parent: ViewGroup) : ArticleViewHolder(parent, R.layout.featured_article) {
        private val binding = FrameItemBinding.bind(itemView)

        override fun bind(item: BabyArticle) {
            setReadIcon(item, binding.actionIcon)
            binding.headerText.text = item.categoryName
            binding.footerText.text = item.title
            binding.subtitleText.text = item.unlockedDate.formatLocalDateWithPattern(DAY_MONTH_PATTERN)
            with (binding.imageView) {
                // The request is enqueued, not executed, so the image appears once loading
                // finishes; imageUrl is passed through unchanged here, whether or not it is null.
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(item.imageUrl).target(this).build())
            }
        }
    }

    class LockedArticleViewHolder(parent: ViewGroup) : ArticleViewHolder(parent, R.layout.locked_article) {
        private val binding = LinearRowBinding.bind(itemView)

        override fun bind(item: BabyArticle) {
            setReadIcon(item, binding.primaryIcon)
            // The status text is shown only when the article's showTitle flag is set.
            binding.statusText.isVisible = item.showTitle
            // TextUtils.concat keeps spans, so only the category name (span from 0 to its length)
            // gets the lockedCategory style; the space and title use the view's default look, and
            // EXCLUSIVE_EXCLUSIVE stops text added at its edges from inheriting the style.
            binding.valueText.text = TextUtils.concat(
                SpannableString(item.categoryName).apply { setSpan(TextAppearanceSpan(itemView.context, R.style.lockedCategory), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) },
                " ",
                item.title
            )
            binding.nameText.text = item.unlockedDate.formatLocalDateWithPattern(DAY_MONTH_PATTERN)
            // The arrow icon and the secondary icon below are both driven by isUnlocked: unlocked
            // shows the unlocked arrow and hides the secondary icon, locked shows the lock and the
            // secondary icon.
            binding.arrowIcon.setImageResource(when {
                item.isUnlocked -> R.drawable.unlockedIcon
                else -> R.drawable.lockedIcon
            })
            // With a null URL a request without data replaces any earlier load and clears the image view.
            if (item.imageUrl != null) {
                with (binding.avatar) {
                    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(item.imageUrl).target(this).build())
                }
            } else {
                with (binding.avatar) {
                    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(null).target(this).build())
                }
            }
            binding.secondaryIcon.isVisible = !item.isUnlocked
        }
    }
}
