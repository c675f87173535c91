/*
 * Shows baby articles in one RecyclerView, with category items first and the articles after them,
 * and switches between that list, an empty view and a registration prompt. The client and article
 * resources come from the view model and are observed for the life of the view. On a fresh,
 * non-cached successful load, an article named by the navigation URL is opened once, as if from a
 * deeplink. onViewCreated creates the scroller and adapters before it starts observing. onStart
 * attaches the click and refresh listeners, and onDestroyView detaches most of them.
 */
package cz.pelvalin.mobile.rossmann.fragments.rossmanek

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearSmoothScroller
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.adapters.BabyArticleAdapter
import cz.pelvalin.mobile.rossmann.adapters.BabyArticleCategoryAdapter
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils
import databinding.FragmentRossmanekBinding
import login.LoginNavigation
import registration.RegistrationRoute
import app.result.Result as Resource
import rossmanek.RossmanekArgs
import rossmanek.RossmanekDirections
import rossmanek.RossmanekViewModel

class RossmanekFragment : BaseFragment2<RossmanekViewModel, FragmentRossmanekBinding>(
  FragmentRossmanekBinding::bind
) {

  private val navArgsDelegate by navArgs<RossmanekArgs>()

  private val navArgs: RossmanekArgs
    get() = navArgsDelegate

  private val categoryAdapter = BabyArticleCategoryAdapter()

  private val articleAdapter = BabyArticleAdapter()

  private lateinit var smoothScroller: LinearSmoothScroller

  /**
   * Set after the deeplink article has opened, so later successful loads in this fragment instance
   * show the list and do not navigate again.
   */
  private var deeplinkOpened = false

  private fun observeArticles(savedInstanceState: Bundle?) {
    viewModel.clientResource.observe(viewLifecycleOwner) {
      // Code 451 redirects to login. The refresh indicator stays on while the client data or its
      // flag is still null.
      if (it.code == 451) LoginNavigation.navigateToLogin(this)
      applyViewState(isRefreshing = it.data?.hasRossmanekEnabled == null)
    }

    viewModel.articlesResource.observe(viewLifecycleOwner, object :
        Resource.ResourceListener<List<BabyArticle>> {

      override fun onError(code: Int, message: String?) {
        if (code == 451) LoginNavigation.navigateToLogin(this@RossmanekFragment)
        else {
          // On any other error, the list still shows whatever data the resource currently holds.
          articleAdapter.submitList(viewModel.articlesResource.value?.data)
          applyViewState(false)
        }
      }

      override fun onLoading() {
        applyViewState(true)
      }

      override fun onSuccess(data: List<BabyArticle>?) {
        // The deeplink opens only when no saved state exists, the data is not from cache, a URL
        // was passed and an article with that URL is found. If any check fails, the loaded list is
        // shown instead.
        if (
          !deeplinkOpened &&
          savedInstanceState == null &&
          viewModel.articlesResource.value?.isCached == false &&
          navArgs.url != null &&
          openArticle(data?.find { it.url == navArgs.url }, true)
        ) {
          // Returning early leaves the list unsubmitted, because navigation moves away from this
          // screen.
          deeplinkOpened = true
          return
        }

        articleAdapter.submitList(data)
        applyViewState(false)
      }
    })
  }

  /**
   * Returns false only for a null article, so callers know whether navigation happened. Unlocked
   * articles are stored in the view model and opened by URL, with fromDeeplink choosing the
   * destination. Locked articles go to the locked-article screen.
   */
  private fun openArticle(article: BabyArticle?, fromDeeplink: Boolean): Boolean {
    article ?: return false

    when {
      article.isUnlocked() -> {
        viewModel.selectArticle(article)
        findNavController().navigate(
          if (fromDeeplink) RossmanekDirections.toArticleFromDeeplink(article.url.orEmpty())
          else RossmanekDirections.toArticle(article.url.orEmpty())
        )
      }

      else -> findNavController().navigate(RossmanekDirections.toLockedArticle(article))
    }

    return true
  }

  private fun scrollToUnlockedArticle(stage: BabyArticle.Stage) {
    val articles = viewModel.articlesResource.value?.data ?: return
    // Picks the first article in the view model's order whose unlock period is at or beyond the
    // tapped stage. If none matches, nothing scrolls.
    val article = articles.find { it.unlockPeriod >= stage } ?: return
    val position = articleAdapter.indexOfArticle(article)
    // A negative index means the adapter does not hold that article. With 3 category items and the
    // article at index 2, the target is position 5.
    if (position >= 0) {
      // Articles follow the category items in the concatenated adapter
      smoothScroller.targetPosition = categoryAdapter.itemCount + position
      binding.vRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }
  }

  /**
   * At most one of the registration group, the list and the empty view is visible. The
   * registration group shows whenever the client flag is not true, including while the client is
   * still unknown.
   */
  private fun applyViewState(isRefreshing: Boolean) {
    val hasRossmanek = viewModel.clientResource.value?.data?.hasRossmanekEnabled == true
    val hasIncludedArticles = viewModel.articlesResource.value?.data?.isNotEmpty() == true

    binding.run {
      vSwipeRefresh.isEnabled = hasRossmanek
      // Refreshing is shown only when the feature is enabled, so the spinner never appears over
      // the registration group.
      vSwipeRefresh.isRefreshing = hasRossmanek && isRefreshing
      vRecyclerView.visibility = if (hasRossmanek && hasIncludedArticles) View.VISIBLE else View.GONE
      vEmptyView.visibility = if (hasRossmanek && !hasIncludedArticles) View.VISIBLE else View.GONE
      vRossmanekGroup.root.visibility = if (!hasRossmanek) View.VISIBLE else View.GONE
    }
  }

  override fun getScreenTitle(): String = getString(R.string.screen_title_rossmanek)

  override fun getTitle(): String = title

  override fun isToolbarEnabled(): Boolean = true

  override fun inflateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_rossmanek, container, false)

  override fun onStart() {
    super.onStart()

    // These listeners are attached here and mostly cleared in onDestroyView.
    binding.vRossmanekGroup.vRegistrationButton.setOnClickListener {
      FirebaseUtils.logEvent(firebaseAnalytics, "rossmanek_registration_button")
      findNavController().navigate(RegistrationRoute.of(this).toDirections())
    }

    categoryAdapter.setItemClickListener { _, category ->
      scrollToUnlockedArticle(category.stage!!)
    }

    articleAdapter.setArticleClickListener { _, article ->
      openArticle(article, false)
    }

    articleAdapter.setFragment(this)

    binding.vSwipeRefresh.setOnRefreshListener {
      viewModel.reload()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()

    articleAdapter.setArticleClickListener(null)
    articleAdapter.setFragment(null)
    binding.vRossmanekGroup.vRegistrationButton.setOnClickListener(null)
    binding.vSwipeRefresh.setOnRefreshListener(null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Must be created before observeArticles runs, because category taps use this lateinit
    // scroller.
    smoothScroller = ArticleSmoothScroller(requireContext())

    // Category items come first, which is why scroll targets add categoryAdapter.itemCount.
    binding.vRecyclerView.adapter = ConcatAdapter(categoryAdapter, articleAdapter)
    binding.vSwipeRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.accent))

    observeArticles(savedInstanceState)
  }

  override fun getViewModelClass(): Class<RossmanekViewModel> = RossmanekViewModel::class.java

  companion object {
    private const val title = "Rossmánek seznam článků"
  }
}
