/*
 * Shows the detail of a locked article passed as a parcelable argument: its image loaded with
 * Coil, its category name, its title and the date it unlocks. A button leaves the screen through
 * the activity's back handling.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import analytics2.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import app.binding2.ScrollViewBinding as FragmentBabyArticleLockBinding
import cz.pelvalin.mobile.rossmann.R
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

    /**
     * Read lazily on first use in onViewCreated. A missing or wrong-typed argument throws
     * IllegalArgumentException.
     */
    private val article by lazy {
        arguments?.getParcelable<BabyArticle>(KEY_ARTICLE_ENTITY) as? BabyArticle
            ?: throw IllegalArgumentException("Arguments do not contain required values")
    }

    protected val screenTitle = ScreenNames.clubLockedArticleDetailName

    override val screenName: String get() = screenTitle

    override val title get() = getString(R.string.screen_title_inspiration)

    override val viewModelClass = BaseAppViewModel::class.java

    override val hasBackButton = true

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
            icon.load(article.imageUrl)
            title.setText(article.categoryName)
            caption.setText(article.title)
            // The unlock date is formatted with formatDottedDate and passed as the argument of the
            // baby_article_unlocked_date string.
            subtitle.setText(getString(R.string.baby_article_unlocked_date, article.unlockedDate.formatDottedDate()))
            button.setOnClickListener(::onBackClicked)
        }
    }

    /**
     * Acts like a system back press. It does nothing if the fragment has no activity.
     */
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }
}
