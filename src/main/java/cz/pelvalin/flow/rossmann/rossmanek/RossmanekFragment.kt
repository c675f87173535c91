/*
 * Shows the baby-article screen: one list made of category rows followed by article rows, a
 * pull-to-refresh layout, an empty view and a registration prompt for clients without access. Two
 * view-model LiveData, client and babyArticles, feed observers that all end in updateVisibility,
 * which reads the current values of both. Listeners are attached in onStart and removed in onStop.
 * A category tap scrolls to the first matching article, an article tap opens it or its locked
 * screen, and an article URL passed in nav args is opened once after fresh data arrive.
 */
package cz.pelvalin.flow.rossmann.rossmanek

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearSmoothScroller
import analytics2.ScreenNames
import app.binding2.RefreshListBinding as FragmentRossmanekBinding
import app.club.viewmodel.BabyArticlesViewModel
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import app.deeplink.deeplinkProvider
import app.result.Result.ResultObserver
import app.analytics.AnalyticsHub
import ui.base.ToolbarFragment

class RossmanekFragment : ToolbarFragment<BabyArticlesViewModel, FragmentRossmanekBinding>(FragmentRossmanekBinding::bind) {
    @Suppress("PrivatePropertyName", "SpellCheckingInspection")
    private val screenTitle = ScreenNames.clubArticleListName

    /**
     * articleUrl is the deeplink anchor, matched against each BabyArticle.url.
     */
    private val navArgs: RossmanekFragmentArgs by navArgs()

    /**
     * Created once per fragment instance in init, so they survive view recreation; each
     * onViewCreated wraps them in a new ConcatAdapter.
     */
    private val categoryAdapter: BabyArticleCategoryAdapter
    private val articleAdapter: BabyArticleAdapter
    /**
     * Assigned in onViewCreated; scrollToArticle is only reached from category taps wired in
     * onStart, which runs later.
     */
    private lateinit var smoothScroller: LinearSmoothScroller
    private var deeplinkOpened = false

    init {
        categoryAdapter = BabyArticleCategoryAdapter()
        articleAdapter = BabyArticleAdapter()
    }

    override val viewModelClass = BabyArticlesViewModel::class.java
    override val title get() = getString(R.string.screen_title_rossmanek)
    override val hasBackButton = true

    override fun onCreateContent(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rossmanek, parent, false)
    }

    override val screenName get() = getDefaultTitle()

    @Suppress("SpellCheckingInspection")
    protected fun getDefaultTitle() = screenTitle

    override fun onStart() {
        super.onStart()
        binding.contentBinding.actionButton.setOnClickListener { onActionButtonClick() }
        // Every tapped category must have a non-null unlockedFrom, or the assertion throws.
        categoryAdapter.onItemClickListener = { _, item -> scrollToArticle(item.unlockedFrom!!) }
        articleAdapter.setOnArticleClickListener { _, article -> openArticle(article, false) }
        binding.refreshLayout.setOnRefreshListener { reloadData() }
    }

    override fun onStop() {
        super.onStop()
        articleAdapter.setOnArticleClickListener(null)
        binding.contentBinding.actionButton.setOnClickListener(null)
        binding.refreshLayout.setOnRefreshListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        smoothScroller = ArticleSmoothScroller(requireContext())
        // Categories come first, so an article's position in the combined list is its own index
        // plus categoryAdapter.itemCount.
        binding.list.adapter = ConcatAdapter(categoryAdapter, articleAdapter)
        binding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.primary))
        observeData(savedInstanceState)
    }

    private fun observeData(savedInstanceState: Bundle?) {
        // A client result without a body counts as still loading.
        viewModel.client.observe(viewLifecycleOwner) { client -> updateVisibility(client.body == null) }
        viewModel.babyArticles.observe(viewLifecycleOwner, object : ResultObserver<List<BabyArticle>>() {
            override fun onError(errorCode: Int, errorMessage: String?) {
                // Submits the body of the current result, which may be null and then empties the
                // list.
                articleAdapter.submitList(viewModel.babyArticles.value?.body)
                updateVisibility(false)
            }

            override fun onIdle() {
                updateVisibility(true)
            }

            // Only once and only on first creation, so returning to the list or recreating the
            // fragment does not open the deeplinked article again.
            override fun onSuccess(result: List<BabyArticle>?) {
                // open the article from the deeplink once fresh (not cached) data has loaded
                if (savedInstanceState == null && !deeplinkOpened) {
                    // A missing value counts as cached, so the deeplink waits for a later,
                    // non-cached success.
                    val cached = viewModel.babyArticles.value?.cached ?: true
                    if (!cached) {
                        val anchor = navArgs.articleUrl
                        if (anchor != null) {
                            val article = result?.find { it.url == anchor }
                            if (article != null) {
                                deeplinkOpened = true
                                openArticle(article, true)
                                // Returning skips filling the list and updating visibility, since
                                // navigation is leaving this screen.
                                return
                            }
                        }
                    }
                }
                articleAdapter.submitList(result)
                updateVisibility(false)
            }
        })
    }

    private fun updateVisibility(loading: Boolean) {
        val client = viewModel.client.value?.body
        // A missing client, or a flag that is not explicitly true, counts as no access.
        val noRossmanekAccess = client?.hasRossmanekEnabled != true
        val articles = viewModel.babyArticles.value?.body

        // E.g. access with loading true and two articles: refresh enabled and spinning, list
        // shown, empty view and prompt hidden; without access every element is hidden except the
        // prompt.
        binding.refreshLayout.isEnabled = !noRossmanekAccess
        binding.refreshLayout.isRefreshing = !noRossmanekAccess && loading
        binding.list.isVisible = !noRossmanekAccess && !articles.isNullOrEmpty()
        binding.emptyView.isVisible = !noRossmanekAccess && articles.isNullOrEmpty()
        binding.contentBinding.root.isGone = !noRossmanekAccess
    }

    private fun scrollToArticle(period: BabyArticle.UnlockPeriod) {
        val articles = viewModel.babyArticles.value?.body ?: return
        // Takes the first article in list order whose period compares greater than or equal to the
        // tapped one; with no such article, or no position for it, nothing scrolls.
        val position = articles.find { it.unlockPeriod.compareTo(period) >= 0 }?.let { articleAdapter.indexOfArticle(it) } ?: return
        if (position >= 0) {
            @Suppress("kotlin:S6330")
            smoothScroller.targetPosition = position + categoryAdapter.itemCount
            binding.list.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    private fun onActionButtonClick() {
        AnalyticsHub.trackEvent(Events.Customer.rossmanekRegistrationButton())
        // Tapping the prompt logs the registration event, then opens the registration deeplink
        // with the "ROSSMANEK" argument.
        findNavController().navigate(deeplinkProvider().registration("ROSSMANEK"))
    }

    private fun openArticle(article: BabyArticle, fromDeeplink: Boolean) {
        // Unlocked articles are first stored as selected in the view model, then opened by URL
        // (null becomes empty); locked ones pass the whole article to the locked screen.
        if (article.isUnlocked) {
            viewModel.selectArticle(article)
            when {
                fromDeeplink -> findNavController().navigate(RossmanekDirections.toArticleFromDeeplink(article.url.orEmpty()))
                else -> findNavController().navigate(RossmanekDirections.toArticle(article.url.orEmpty()))
            }
        } else {
            findNavController().navigate(RossmanekDirections.toLockedArticle(article))
        }
    }

    private fun reloadData() {
        viewModel.refresh()
    }

    private class ArticleSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Scrolls until the target row's top meets the list's top, not just until it becomes
         * visible.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_START
    }
}
