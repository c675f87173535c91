/*
 * Shows the user's registered promotions in an Epoxy-built list under a client header, and lets
 * the user activate or deactivate them, open their details or open the FAQ page. The view model's
 * LiveData (client, campaign, promotions, activation state and activation results) feeds the
 * controller's properties, the info blocks and the swipe-refresh spinner. Taps come back through
 * the controller's callbacks and go to analytics, then to view-model calls or navigation. Header
 * and refresh listeners are set in onStart and cleared in onStop, and each start asks for a
 * refresh. The spinner depends on both promotion loading and activation state, so both observers
 * call updateRefreshing.
 */
package cz.pelvalin.mobile.rossmann.coupons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import analytics2.ScreenNames
import app.analytics.AnalyticsHub
import app.deeplink.deeplinkProvider
import app.error.ErrorCallback
import app.error.ToastErrorHandler
import app.result.Result
import app.ui.binding.setVisibleOrGone
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events.Coupons
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionStateEnum
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.club.viewmodels.CouponsViewModel
import app.binding.CouponsListBinding as FragmentCouponsBinding
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import ui.base.NavigableToolbarFragment

class CouponsFragment :
    NavigableToolbarFragment<CouponsViewModel, FragmentCouponsBinding>(FragmentCouponsBinding::bind) {

    /**
     * Built lazily on first use, which is the adapter assignment in onViewCreated, because it
     * needs requireContext and so an attached fragment.
     */
    private val controller: CouponsController by lazy {
        CouponsController(
            context = requireContext(),
            onCarouselCampaignClick = {
                AnalyticsHub.trackEvent(Coupons.couponBannerTap("csr"))
                findNavController().navigate(deeplinkProvider().csrIntro())
            },
            onActivationButtonClick = { promotion ->
                if (promotion.active == false) {
                    // active is nullable and is compared to false and to true explicitly, so a
                    // promotion with a null state is neither activated nor deactivated, and its
                    // tap is not tracked.
                    AnalyticsHub.trackEvent(
                        Coupons.couponActivated(
                            promotion.crmId,
                            "list"
                        )
                    )
                    viewModel.activatePromotion(promotion)
                }
                if (promotion.active == true) {
                    AnalyticsHub.trackEvent(
                        Coupons.couponDeactivated(
                            promotion.crmId,
                            "list"
                        )
                    )
                    viewModel.deactivatePromotion(promotion)
                }
            },
            onPromotionClick = { promotion ->
                val navController = findNavController()
                if (navController.currentDestination?.id == R.id.coupons) {
                    // Runs only while the coupons screen is the current destination, so a second
                    // tap that arrives after the first has already navigated away does nothing.
                    val promotionPoints = promotion.points
                    val clientPoints = viewModel.clientData.value?.body?.points?.balance

                    // If either point value is unknown, the tap is dropped, with no event and no
                    // navigation. For example, a 200-point promotion and a balance of 150 give
                    // enoughPoints = false, but the detail still opens.
                    if (promotionPoints != null && clientPoints != null) {
                        AnalyticsHub.trackEvent(
                            Coupons.couponDetailTap(
                                couponId = promotion.crmId,
                                active = promotion.active,
                                enoughPoints = promotionPoints <= clientPoints
                            )
                        )
                        val action =
                            CouponNavigation.toCouponDetail(promotion, null)
                        navController.navigate(action)
                    }
                }
            }
        )
    }

    /**
     * Both resolvers are created lazily with the application context for their toast base class.
     * Their overrides still use fragment members such as childFragmentManager and requireContext.
     */
    private val activationErrorResolver: ErrorCallback by lazy {
        ActivationErrorResolver(requireContext().applicationContext)
    }

    private val deactivationErrorResolver: ErrorCallback by lazy {
        DeactivationErrorResolver(requireContext().applicationContext)
    }

    override val screenName: String = ScreenNames.couponsName

    override val viewModelClass: Class<CouponsViewModel> = CouponsViewModel::class.java

    override val title: String? get() = getString(R.string.screen_title_coupons)

    private fun onFaqClick(view: View) {
        AnalyticsHub.trackEvent(Coupons.couponBannerTap("faq"))
        findNavController().navigate(deeplinkProvider().infoPage(InfoPage.WebView.FREQUENTLY_ASKED_QUESTIONS.name))
    }

    override fun onStart() {
        super.onStart()
        binding.couponsHeader.setCardOnClickListener {
            val navController = findNavController()
            val action = CouponNavigation.toCardDetail()
            navController.navigate(action)
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshAfterChange()
        }

        // Trigger refresh on start so that coupons status are refreshed
        viewModel.refreshAfterChange()
    }

    /**
     * Clearing these listeners mirrors onStart, so header taps and pull-to-refresh act only while
     * the fragment is started.
     */
    override fun onStop() {
        super.onStop()
        binding.couponsHeader.setCardOnClickListener(null)
        binding.swipeRefresh.setOnRefreshListener(null)
    }

    override fun onCreateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_coupons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.recyclerView.adapter = controller.adapter

        // Both info blocks share one listener, so either one opens the FAQ page.
        val infoListener = View.OnClickListener { onFaqClick(it) }
        binding.infoBlockEmpty.vCouponInfoBlockEmpty.setOnClickListener(infoListener)
        binding.infoBlockMore.vCouponInfoBlockMore.setOnClickListener(infoListener)

        observeViewModel()
    }

    override fun onInit() {
        super.onInit()
        viewModel.startObservingClient()
    }

    private fun observeViewModel() {
        viewModel.clientData.observe(viewLifecycleOwner) {
            // A missing body counts as 0 points and 0 coupons, so the empty info block appears
            // until client data arrives.
            val points = it.body?.points?.balance ?: 0
            val couponsCount = it.body?.points?.account ?: 0

            binding.couponsHeader.setClient(it.body)
            controller.clientPoints = points

            // A count of 0 shows only the empty block, 1 to 9 shows only the more block, and 10 or
            // more hides both. For example, 5 shows the more block.
            binding.infoBlockEmpty.vCouponInfoBlockEmpty.setVisibleOrGone(couponsCount == 0)
            binding.infoBlockMore.vCouponInfoBlockMore.setVisibleOrGone(couponsCount in 1..9)
        }

        viewModel.campaignData.observe(viewLifecycleOwner) {
            // A null event or a null body keeps the current campaign and does not scroll the list.
            if (it == null) return@observe
            val campaign = it.body ?: return@observe
            // An equal campaign requests no build, so it adds no listener either.
            if (campaign == controller.carouselCampaign) return@observe
            controller.carouselCampaign = campaign
            // The listener removes itself after the first build, so the list scrolls to the top
            // once per campaign update and not on later rebuilds. The build can end after the view
            // is destroyed, so the list is taken here, while the view exists.
            val recyclerView = binding.recyclerView
            val modelBuildListener = object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    // Posting delays the scroll until the adapter has applied the diff, so
                    // position 0 is the new first item.
                    recyclerView.post {
                        recyclerView.scrollToPosition(0)
                    }
                    controller.removeModelBuildListener(this)
                }
            }
            controller.addModelBuildListener(modelBuildListener)
        }

        viewModel.promotionsData.observe(
            viewLifecycleOwner,
            object : Result.ResultObserver<List<RegisteredPromotion>?>() {
                override fun onIdle() {
                    updateList()
                }

                override fun onSuccess(body: List<RegisteredPromotion>?) {
                    updateList()
                }

                override fun onError(status: Int, errorMessage: String?) {
                    updateList()
                }

                // Reads the LiveData's current value instead of the callback argument, so idle,
                // success and error all follow one path. A null or empty body shows the empty
                // view.
                private fun updateList() {
                    val data: List<RegisteredPromotion>? =
                        viewModel.promotionsData.value?.body
                    controller.registeredPromotions = data
                    binding.vEmptyView.setVisibleOrGone(data.isNullOrEmpty())
                    updateRefreshing()
                }
            })

        viewModel.stateEvent.observe(viewLifecycleOwner) {
            val state = it.second
            // Only the second element of the event pair is used. While any promotion is activating
            // or deactivating, every activation button in the list is disabled.
            val disableTouch = state == RegisteredPromotionStateEnum.DEACTIVATING
                    || state == RegisteredPromotionStateEnum.ACTIVATING
            controller.activationButtonsEnabled = !disableTouch // Notify recycler view to disable activation buttons on entity in protected state
            updateRefreshing()
        }

        viewModel.activateResultEvent.observe(viewLifecycleOwner) {
            // The resolver maps the status to a toast or a dialog. Each result event is handled
            // once per emission while the view exists.
            ErrorResolver.resolve(activationErrorResolver, it.second.status, it.second.message)
        }

        viewModel.deactivateResultEvent.observe(viewLifecycleOwner) {
            ErrorResolver.resolve(deactivationErrorResolver, it.second.status, it.second.message)
        }
    }

    private fun updateRefreshing() {
        // The spinner shows while promotions are idle or an activation change is running. A null
        // promotions value counts as not idle.
        val state = viewModel.stateEvent.value?.second
        binding.swipeRefresh.isRefreshing =
            viewModel.promotionsData.value?.isIdle == true
                    || state == RegisteredPromotionStateEnum.ACTIVATING
                    || state == RegisteredPromotionStateEnum.DEACTIVATING
    }

    /**
     * Finds the first back-stack entry for the current destination and shows a back button unless
     * it is the last entry. With [home, coupons] the index is 1 and lastIndex is 1, so false. If
     * the destination is missing, -1 differs from lastIndex, so true unless the stack is empty.
     */
    override val hasBackButton: Boolean get() {
        val navController = findNavController()
        val currentDestinationId = navController.currentDestination?.id
        val backStackEntries = navController.currentBackStack.value

        val currentDestinationIndex =
            backStackEntries.indexOfFirst { it.destination.id == currentDestinationId }
        val lastBackStackEntryIndex = backStackEntries.lastIndex

        return currentDestinationIndex != lastBackStackEntryIndex
    }

    /**
     * Replaces only the other-error case with a full-screen dialog. Every other status keeps the
     * toast handling from ToastErrorHandler.
     */
    private inner class ActivationErrorResolver(applicationContext: Context) :
        ToastErrorHandler(applicationContext) {

        override fun onOtherError(status: Int, errorMessage: String?) {
            FullScreenDialog.newWithContentDefaults(getString(R.string.error_promotion_activation_failed)).show(childFragmentManager)
        }

    }

    /**
     * A general failure opens a full-screen dialog and an unknown error shows a short toast. Every
     * other status keeps the base toast handling.
     */
    private inner class DeactivationErrorResolver(applicationContext: Context) :
        ToastErrorHandler(applicationContext) {

        override fun onGeneralFailure(status: Int, errorMessage: String?) {
            FullScreenDialog.newWithContentDefaults(getString(R.string.error_promotion_deactivation_not_found)).show(childFragmentManager)
        }

        override fun onUnknownError(status: Int, errorMessage: String?) {
            // Uses requireContext instead of the stored application context, so this throws if the
            // result arrives while the fragment is detached.
            Toast.makeText(
                requireContext(),
                R.string.error_promotion_deactivation_not_active,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object

}
