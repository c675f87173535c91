/*
 * Shows a locked article's image, category, title and unlock date, and offers a back button. The
 * BabyArticle comes as a parcelable from the fragment arguments and is read once, when
 * onViewCreated fills the views.
 */
package cz.pelvalin.mobile.rossmann.fragments.rossmanek.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import imageloading.loadImage
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import dateformat.DateUtils
import promotion.CarouselPromotionDetailViewModel
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.databinding.FragmentBabyArticleLockBinding

class BabyArticleLockFragment :
    BaseFragment2<CarouselPromotionDetailViewModel, FragmentBabyArticleLockBinding>(FragmentBabyArticleLockBinding::bind) {

    companion object

    private val article: BabyArticle by lazy {
        // Throws IllegalArgumentException on first access if the argument is missing or is not a
        // BabyArticle.
        arguments?.getParcelable<BabyArticle>("KEY_ARTICLE_ENTITY") as? BabyArticle
                ?: throw IllegalArgumentException("Arguments do not contain required values")
    }

    override val title = "Klubík detail zamčeného článku"

    override fun getViewModelClass() = CarouselPromotionDetailViewModel::class.java

    override fun getToolbarTitle() = getString(R.string.screen_title_inspiration)

    override fun showsActionBar() = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_baby_article_lock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vLockedBabyArticleImage.loadImage(article.imageUrl)
        binding.vLockedBabyArticleCategory.text = article.categoryName
        binding.vLockedBabyArticleTitle.text = article.title
        // The unlock date is formatted by DateUtils and then inserted into the string template.
        binding.vLockedBabyArticleDate.text = getString(R.string.baby_article_lock_date_template, DateUtils.format(article.unlockedDate))
        binding.vLockedBabyArticleBack.setOnClickListener {
            // Delegates to the activity's back handling, and does nothing if the fragment is
            // detached.
            activity?.onBackPressed()
        }
    }
}
