/*
 * Hosts the homepage Compose screen and turns its user callbacks into either view-model calls or
 * navigation. The content lambda collects the view model's state into HomepageScreen and hands it
 * one handler per interaction: tracking, cart changes, paging and refresh go to HomepageViewModel,
 * while clicks go through the NavController, deeplink helpers or external URL openers.
 * onViewCreated additionally observes LiveData discount popups, each of which starts a popup
 * activity and is then reported back to the view model, and listens for results from the
 * negative-feedback and CLS bottom sheets. Some navigations run only while the homepage is still
 * the current destination.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.net.toUri
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import navigation.Navigator
import navigation.observeResult
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import app.compose.ComposeFragment
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import app.home.Csr
import app.home.ExternalLink
import app.home.Leaflet
import app.home.LinkTarget
import app.home.Module
import app.home.Promotion
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import cz.pelvalin.flow.rossmann.homepage.presentation.apprating.NegativeFeedbackBottomSheetDialog
import cz.pelvalin.flow.rossmann.homepage.presentation.cls.ClsBottomSheetDialog
import cz.pelvalin.mobile.rossmann.activities.popups.ChildBirthdayPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.ClientBirthdayPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.ClubRegistrationPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.RossmanekRegistrationPopupActivity
import cz.pelvalin.mobile.rossmann.actions.Router
import cz.pelvalin.mobile.rossmann.club.models.DiscountPopupData
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import app.deeplink.deeplinkProvider
import app.deeplink.openNavigate
import app.deeplink.openUri
import cz.pelvalin.mobile.rossmann.R
import homepagenav.HomepageActionIds
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomepageFragment : ComposeFragment() {

    private val viewModel: HomepageViewModel by viewModel()

    private val actions: Router<*> by inject()

    override val content: @Composable () -> Unit = {
        RossmannDesignSystem {
            // collectAsState recomposes HomepageScreen each time the view model publishes a new
            // state.
            val viewState by viewModel.getViewState().collectAsState()
            HomepageScreen(
                state = viewState,
                onCarouselClick = { link ->
                    onCarouselClick(link)
                },
                onCarouselSettled = { item ->
                    viewModel.trackPromotionView(item)
                },
                onCustomerCardClick = {
                    navigateToCustomerCard()
                },
                onPointsClick = { points ->
                    onPointsClick(points)
                },
                onAction = {
                    onAction(it)
                },
                onClsBannerDismiss = {
                    viewModel.onClsBannerDismiss()
                },
                onRatingBannerClick = { result ->
                    onRatingBannerClicked(result)
                },
                onAccountButtonClick = {
                    onAccountButtonClick()
                },
                onProductClick = { product ->
                    findNavController()
                        .navigate(deeplinkProvider.productDetail(product.erpId))
                },
                onAllProductsClick = {
                    openNavigate(deeplinkProvider.productsDefault())
                },
                onCategoryClick = { categoryId ->
                    openNavigate(deeplinkProvider.category(categoryId))
                },
                onAddToCartClick = { product ->
                    viewModel.addProductToCart(product)
                },
                onProductQuantityChanged = { product, newQuantity ->
                    viewModel.updateItemQuantity(product, newQuantity)
                },
                onLoadMoreCategoryProducts = { category ->
                    viewModel.loadNextProductsForCategory(category)
                },
                onRefreshData = {
                    viewModel.refresh()
                }
            )
        }
    }

    /**
     * The result is always passed to the view model first, so even values other than POSITIVE and
     * NEGATIVE are recorded, just without any follow-up UI.
     */
    private fun onRatingBannerClicked(result: UserRatingResult) {
        viewModel.onRatingResult(result)
        when (result) {
            UserRatingResult.POSITIVE -> {
                requestInAppReview(requireActivity())
            }

            UserRatingResult.NEGATIVE -> {
                findNavController().navigate(HomepageDirections.toNegativeFeedback())
            }

            else -> {
            }
        }
    }

    /**
     * The Play review flow has two asynchronous steps: requesting a ReviewInfo and then launching
     * the flow with it. The second step runs inside the completion listener because it needs the
     * ReviewInfo the first step produced.
     */
    private fun requestInAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        val reviewRequest = reviewManager.requestReviewFlow()
        reviewRequest.addOnCompleteListener { task ->
            launchReviewFlow(reviewManager, activity, task)
        }
    }

    private fun launchReviewFlow(
        reviewManager: ReviewManager,
        activity: Activity,
        task: Task<ReviewInfo>
    ) {
        // If the review request failed, nothing is shown and no fallback is attempted.
        if (task.isSuccessful) {
            val reviewInfo = task.result
            reviewManager.launchReviewFlow(activity, reviewInfo)
        }
    }

    /**
     * Any non-null points value leads to coupons, including 0; only null opens the FAQ info page,
     * which is identified by the enum constant's name.
     */
    private fun onPointsClick(points: Int?) =
        when {
            null != points -> {
                openNavigate(deeplinkProvider.coupons())
            }

            else -> {
                findNavController().navigate(deeplinkProvider.infoPage(InfoPage.WebView.FREQUENTLY_ASKED_QUESTIONS.name))
            }
        }

    /**
     * Tracking happens in onStop, so it fires each time the fragment stops being visible,
     * including when another screen or popup activity covers it.
     */
    override fun onStop() {
        super.onStop()
        viewModel.trackHomepageShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show discount popups
        observePopupsData()

        // Receive navigation result from dialog
        observeResult<Boolean>(HomepageActionIds.HOMEPAGE, NegativeFeedbackBottomSheetDialog.finishedKey) { shouldShowSnackbar ->
            if (shouldShowSnackbar) {
                // The snackbar is anchored to the fragment's root view, and its thank-you text is
                // shown only when the dialog reports true.
                val snackbar = Snackbar.make(view, R.string.negative_feedback_thanks, Snackbar.LENGTH_LONG)
                // Lifts the snackbar by 20 dp converted to pixels, for example 20 × 2.75 density =
                // 55 px upward.
                snackbar.view.translationY = -scaleDpToPixels(requireContext(), 20f)
                snackbar.show()
            }
        }
        // Any result from the CLS sheet, whatever its value, is handled the same way as dismissing
        // the banner.
        observeResult<Any>(HomepageActionIds.HOMEPAGE, ClsBottomSheetDialog.finishedTag) {
            viewModel.onClsBannerDismiss()
        }
    }

    /**
     * Each emitted list is processed in order, skipping nulls. Every popup is submitted back to
     * the view model after its activity is started, including types that match no branch and so
     * start no activity. Several popups in one emission start several activities in a row.
     */
    private fun observePopupsData() = with(viewModel) {
        getDiscountPopups().observe(
            viewLifecycleOwner,
        ) { popups ->
            popups.filterNotNull().forEach {
                when (it.type) {
                    DiscountPopupData.Type.WELCOME_PROMOTIONS -> {
                        ClubRegistrationPopupActivity.start(requireContext(), it)
                    }
                    DiscountPopupData.Type.BABY_PROGRAM_WELCOME_PROMOTIONS -> {
                        RossmanekRegistrationPopupActivity.start(requireContext(), it)
                    }
                    DiscountPopupData.Type.BIRTHDAY_PROMOTIONS -> {
                        ClientBirthdayPopupActivity.start(requireContext(), it)
                    }
                    DiscountPopupData.Type.BABY_BIRTHDAY_PROMOTIONS -> {
                        ChildBirthdayPopupActivity.start(requireContext(), it)
                    }
                    else -> Unit
                }
                viewModel.submitDiscountPopup(it)
            }
        }
    }

    private fun onAccountButtonClick() {
        findNavController().navigate(
            deeplinkProvider.accountSettings()
        )
    }

    /**
     * The URL string is parsed as a Uri as is and handed to the shared openUri helper.
     */
    private fun onAction(url: String) {
        openUri(url.toUri())
    }

    // Navigates only while the homepage is the current destination
    private fun navigateSafely(directions: NavDirections) {
        val navController = findNavController()
        // If the controller has already moved away, for example after an earlier tap, or has no
        // current destination, the call is skipped. This keeps a homepage action from being
        // resolved from a destination it does not belong to.
        if (navController.currentDestination?.id == HomepageActionIds.HOMEPAGE) {
            navController.navigate(directions)
        }
    }

    private fun navigateToCustomerCard() =
        navigateSafely(HomepageDirections.toCardDetail())

    /**
     * Tracking runs before the type check, so clicks on carousel items that lead nowhere are still
     * counted.
     */
    private fun onCarouselClick(item: LinkTarget) {
        // track clicks
        viewModel.trackPromotionClick(item)
        // navigate
        when (item) {
            is Csr -> findNavController().navigate(deeplinkProvider.csrIntro())
            is ExternalLink -> Navigator.openUrl(requireContext(), item.targetUrl)
            is Module -> findNavController().navigate(deeplinkProvider.yogaDetail(item.id))
            is Promotion -> navigateToCarouselPromotion(item)
            is Leaflet -> openLeaflet(item)
            else -> {
                // carousel items of other kinds are ignored
            }
        }
    }

    private fun navigateToCarouselPromotion(item: Promotion) {
        // This is the same current-destination guard as in navigateSafely, written inline for the
        // promotion route.
        if (findNavController().currentDestination?.id != HomepageActionIds.HOMEPAGE) {
            return
        }
        findNavController().navigate(
            HomepageDirections.toCarouselPromotion(item.id)
        )
    }

    /**
     * A Publitas URL takes precedence over the PDF. When both are null, the click does nothing.
     */
    private fun openLeaflet(leaflet: Leaflet) {
        val publitasUrl = leaflet.publitasUrl
        if (publitasUrl != null) {
            findNavController().navigate(
                deeplinkProvider.newsletter(publitasUrl, leaflet.title)
            )
        } else {
            val pdfUrl = leaflet.pdfUrl
            if (pdfUrl != null) {
                findNavController().navigate(
                    deeplinkProvider.pdfView(pdfUrl)
                )
            }
        }
    }

    /**
     * Converts dp to pixels by multiplying by the display density, for example 20 dp at density
     * 2.0 gives 40 px.
     */
    private fun scaleDpToPixels(context: Context, dpValue: Float): Float {
        val density = context.resources.displayMetrics.density
        return dpValue * density
    }
}
