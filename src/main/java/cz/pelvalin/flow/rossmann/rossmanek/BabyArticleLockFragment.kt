package cz.pelvalin.flow.rossmann.rossmanek

import analytics2.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import cz.pelvalin.flow.rossmann.rossmanek.databinding.FragmentBabyArticleLockBinding
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import app.extensions.formatDottedDate
import ui.base.ToolbarFragment
import viewmodels.BaseAppViewModel

class BabyArticleLockFragment : ToolbarFragment<BaseAppViewModel, FragmentBabyArticleLockBinding>(
    FragmentBabyArticleLockBinding::bind
) {
    companion object {
        private const val KEY_ARTICLE_ENTITY = "KEY_ARTICLE_ENTITY"
    }

    private val article by lazy {
        // Throws on first access, in onViewCreated, if the article argument is missing or not a
        // BabyArticle.
        arguments?.getParcelable<BabyArticle>(KEY_ARTICLE_ENTITY) as? BabyArticle
            ?: throw IllegalArgumentException("Arguments do not contain required values")
    }

    protected val screenTitle = ScreenNames.rossmanekLockedArticleDetailName

    /**
     * A fixed analytics name, the same for every locked article.
     */
    override fun getScreenName(): String = screenTitle

    override fun getTitle() = getString(R.string.screen_title_inspiration)

    override fun getViewModelClass() = BaseAppViewModel::class.java

    override fun hasBackButton() = true

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_baby_article_lock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            vLockedBabyArticleImage.load(article.imageUrl)
            title.setText(article.categoryName)
            caption.setText(article.title)
            // The unlock date is formatted with dots and inserted into the string resource.
            subtitle.setText(getString(R.string.baby_article_unlocked_date, article.unlockedDate.formatDottedDate()))
            button.setOnClickListener(::onBackClicked)
        }
    }

    private fun onBackClicked(view: View) {
        // The button only leaves the screen; nothing happens if the fragment is no longer attached
        // to an activity.
        activity?.onBackPressed()
    }
}
