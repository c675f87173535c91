/*
 * Shows one coupon's detail: its image, description, validity date, the points it costs, and the
 * action block that fits its current state. The fragment reads either a parcelled promotion or an
 * id from its arguments and hands it to the shared CouponsViewModel. It then renders whatever
 * selectedPromotionData, stateEvent and clientData emit. Click listeners are attached in onStart
 * and removed in onStop. Activation and deactivation results go through two inner error handlers
 * that show a dialog or a toast. updateState and updatePoints read the view model's current values
 * rather than their inputs alone, so each observer can call them whenever it fires.
 */
package cz.pelvalin.mobile.rossmann.coupons

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import analytics2.ScreenNames
import app.analytics.AnalyticsHub
import app.deeplink.deeplinkProvider
import app.error.ErrorCallback
import app.error.ToastErrorHandler
import app.extensions.setFontStyledHtml
import app.format.DateFormatter
import app.result.Result
import app.ui.binding.setVisibleOrGone
import coil.load
import cz.pelvalin.mobile.extensions.setDimensionRatio
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionStateEnum
import cz.pelvalin.mobile.rossmann.club.utils.errors.ErrorResolver
import cz.pelvalin.mobile.rossmann.club.viewmodels.CouponsViewModel
import app.binding.CouponActivateBinding as FragmentContentRegisteredPromotionDetailBinding
import app.binding.ValidityDateBinding
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import ui.base.NavigableToolbarFragment

class CouponDetailFragment : NavigableToolbarFragment<CouponsViewModel, FragmentContentRegisteredPromotionDetailBinding>(FragmentContentRegisteredPromotionDetailBinding::bind) {

    companion object {
        /**
         * Bundle keys read in onInit; at least one of the two must be present or onInit throws.
         */
        private const val KEY_PROMOTION_ID = "KEY_PROMOTION_ID"
        private const val KEY_PROMOTION_ENTITY = "KEY_PROMOTION_ENTITY"
    }

    override val screenName: String = ScreenNames.couponDetailName
    override val hasBackButton: Boolean = true
    override val title: String
        get() = getString(R.string.screen_title_registered_promotion_detail)
    override val viewModelClass: Class<CouponsViewModel> = CouponsViewModel::class.java
    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_registered_promotion_detail, container, false)
    }

    // Set in onStop; on the next start an expired promotion closes the screen
    private var wasStopped = false
    /**
     * True when an id argument was given; onSuccess then closes the screen for an invalid
     * promotion, not only for a missing one.
     */
    private var openedById = false
    /**
     * Lazy, so the context is first requested when an activation result arrives, after the
     * fragment is attached; the application context outlives the fragment for toasts.
     */
    private val activationErrorResolver: ErrorCallback by lazy {
        ActivationErrorResolver(requireContext().applicationContext)
    }
    private val deactivationErrorResolver: ErrorCallback by lazy {
        DeactivationErrorResolver(requireContext().applicationContext)
    }

    /**
     * Both arguments may be given: the entity goes to selectPromotion first, and the id still
     * starts loadPromotion and sets openedById.
     */
    override fun onInit() {
        val entity = arguments?.getParcelable<RegisteredPromotion>(KEY_PROMOTION_ENTITY)
        val id = arguments?.getString(KEY_PROMOTION_ID)
        when {
            entity == null && id == null -> {
                throw IllegalStateException("Arguments do not contain required values")
            }
            entity != null -> viewModel.selectPromotion(entity)
        }
        if (id != null) {
            openedById = true
            viewModel.loadPromotion(id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Content stays hidden until the first successful promotion result.
        setContentVisible(false)
        observeViewModel()
    }


    override fun onStart() {
        super.onStart()
        // Skipped on the first start. After a real stop, if the promotion held by the view model
        // is no longer valid, the list is refreshed and this screen closes.
        if (wasStopped) {
            viewModel.selectedPromotionData?.value?.body?.also {
                if (!it.isValid) {
                    viewModel.refreshPromotions()
                    findNavController().navigateUp()
                }
            }
        }
        // Listeners are set again on every start because onStop clears them.
        binding.couponsHeader.setCardOnClickListener {
            AnalyticsHub.trackEvent(Events.Coupons.cardTap())
            findNavController().navigate(CouponRoutes.toCardDetail())
        }
        binding.vNotEnoughPointsBlock.setOnClickListener { onFaqClick(it) }
        binding.activateButton.setOnClickListener { onActivateClick(it) }
        binding.deactivateButton.setOnClickListener { onDeactivateClick(it) }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that no navigation, activation or deactivation can be triggered while the
        // fragment is stopped.
        binding.couponsHeader.setCardOnClickListener(null)
        binding.vNotEnoughPointsBlock.setOnClickListener(null)
        binding.activateButton.setOnClickListener(null)
        binding.deactivateButton.setOnClickListener(null)
        wasStopped = true
    }

    /**
     * Only these three views are toggled; the action blocks are handled by updateState.
     */
    private fun setContentVisible(visible: Boolean) = with(binding) {
        listOf(
            vImageBlock,
            vTitle,
            vDescription
        ).forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    private fun observeViewModel() = with(viewModel) {
        clientData.observe(viewLifecycleOwner) {
            binding.couponsHeader.setClient(it.body)
        }
        // selectedPromotionData is nullable; when it is null nothing is observed and the content
        // stays hidden.
        selectedPromotionData?.observe(viewLifecycleOwner, object : Result.ResultObserver<RegisteredPromotion>() {
            override fun onIdle() = with(binding) {
                vProgressBar.visibility = View.VISIBLE
                setContentVisible(false)
            }
            override fun onError(code: Int, errorMessage: String?) {
                findNavController().navigate(CouponRoutes.toNetworkFail())
            }
            override fun onSuccess(data: RegisteredPromotion?) {
                // A null body always closes the screen. An invalid promotion closes it only when
                // it was opened by id, so a passed-in entity is displayed whatever its validity.
                if (data == null || (openedById && !data.isValid)) {
                    findNavController().navigateUp()
                    return
                }
                with(binding) {
                    vProgressBar.visibility = View.GONE
                    setContentVisible(true)
                    // Re-applies the latest state, so the blocks match this promotion, whose
                    // allowDeactivation updateState reads.
                    stateEvent.value?.second?.also { updateState(it) }
                    vDescription.setFontStyledHtml(data.description)
                    // The title is hidden whenever there is no description text to show under it.
                    vTitle.setVisibleOrGone(!data.description.isNullOrBlank())
                    // The validity date lives in an included layout, bound from the root view each
                    // time it is used.
                    ValidityDateBinding.bind(binding.root).vValidDate.run {
                        text = DateFormatter.formatDate(requireContext(), data.normalizedValidTo)
                        // The promotion's own colour wins; without one the theme's primary text
                        // colour is used.
                        setTextColor(data.hexColorValue ?: ResourcesCompat.getColor(resources, R.color.text_primary, context.theme))
                    }
                    vDetailImage.load(data.pictures?.detail?.url?.url)
                    data.pictures?.detail?.also {
                        val width = it.width
                        val height = it.height
                        // The aspect ratio is applied only when both dimensions are known;
                        // otherwise the image block keeps its layout size.
                        if (width != null && height != null) {
                            vImageBlock.setDimensionRatio(vDetailImage, width, height)
                        }
                    }
                    updatePoints()
                }
            }
        })
        // The second element of the event pair carries the state.
        stateEvent.observe(viewLifecycleOwner) { updateState(it.second) }
        // A second observer on clientData, so a balance change updates the points labels even when
        // the promotion itself does not change.
        clientData.observe(viewLifecycleOwner) { updatePoints() }
        // The status and message are passed to ErrorResolver together with the activation handler,
        // which then runs the matching callback.
        activateResultEvent.observe(viewLifecycleOwner) {
            ErrorResolver.resolve(activationErrorResolver, it.second.status, it.second.message)
        }
        deactivateResultEvent.observe(viewLifecycleOwner) {
            ErrorResolver.resolve(deactivationErrorResolver, it.second.status, it.second.message)
        }
    }

    private fun onFaqClick(view: View) {
        AnalyticsHub.trackEvent(Events.Coupons.couponBannerTap("faq"))
        findNavController().navigate(
            deeplinkProvider().infoPage(InfoPage.WebView.FREQUENTLY_ASKED_QUESTIONS.name)
        )
    }

    private fun onActivateClick(view: View) {
        // Does nothing until a promotion has been loaded into the view model.
        viewModel.selectedPromotionData?.value?.body?.also {
            AnalyticsHub.trackEvent(Events.Coupons.couponActivated(it.crmId, "detail"))
            viewModel.activatePromotion(it)
        }
    }

    private fun onDeactivateClick(view: View) {
        viewModel.selectedPromotionData?.value?.body?.also {
            AnalyticsHub.trackEvent(Events.Coupons.couponDeactivated(it.crmId, "detail"))
            viewModel.deactivatePromotion(it)
        }
    }

    private fun updatePoints() = with(binding) {
        // Missing balance or cost counts as 0. With a balance of 120 and a cost of 200, the
        // shortfall label is given 80.
        val balance = viewModel.clientData.value?.body?.points?.balance ?: 0
        val pointsNeeded = viewModel.selectedPromotionData?.value?.body?.points ?: 0
        activeBlockPoints.text = DateFormatter.formatTemplate(
            requireContext(),
            R.string.promotion_detail_activated_label_points,
            pointsNeeded
        )
        activateButton.text = DateFormatter.formatTemplate(
            requireContext(),
            R.string.promotion_detail_activate_value_template,
            pointsNeeded
        )
        notEnoughPointsDisabledButton.text = DateFormatter.formatTemplate(
            requireContext(),
            R.string.promotion_detail_activate_value_template,
            pointsNeeded
        )
        notEnoughPointsLabel.text = DateFormatter.formatTemplate(
            requireContext(),
            R.string.promotion_detail_not_enough_points_label_template,
            pointsNeeded - balance
        )
    }

    /**
     * For each of the four handled states, each of the four blocks is set explicitly, so no block
     * from the previous state stays visible.
     */
    private fun updateState(registeredPromotionStateEnum: RegisteredPromotionStateEnum) = with(binding) {
        when (registeredPromotionStateEnum) {
            RegisteredPromotionStateEnum.ACTIVE -> {
                // Defaults to false when no promotion is loaded, which shows the block without a
                // deactivate button.
                val allowDeactivation = viewModel.selectedPromotionData?.value?.body?.allowDeactivation ?: false
                vActivatedNoDeactivationBlock.setVisibleOrGone(!allowDeactivation)
                vActiveBlock.setVisibleOrGone(allowDeactivation)
                vNotEnoughPointsBlock.setVisibleOrGone(false)
                vActivateBlock.setVisibleOrGone(false)
            }
            RegisteredPromotionStateEnum.NOT_ENOUGH_POINTS -> {
                vActivatedNoDeactivationBlock.setVisibleOrGone(false)
                vActiveBlock.setVisibleOrGone(false)
                vNotEnoughPointsBlock.setVisibleOrGone(true)
                vActivateBlock.setVisibleOrGone(false)
            }
            RegisteredPromotionStateEnum.CAN_BE_ACTIVATED -> {
                vActivatedNoDeactivationBlock.setVisibleOrGone(false)
                vActiveBlock.setVisibleOrGone(false)
                vNotEnoughPointsBlock.setVisibleOrGone(false)
                vActivateBlock.setVisibleOrGone(true)
            }
            RegisteredPromotionStateEnum.ACTIVATING -> {
                vActivatedNoDeactivationBlock.setVisibleOrGone(false)
                vActiveBlock.setVisibleOrGone(false)
                vNotEnoughPointsBlock.setVisibleOrGone(false)
                // INVISIBLE keeps the block's space, so the layout does not shift while the
                // activation progress shows.
                vActivateBlock.setVisibleOrGone(false, hiddenVisibility = View.INVISIBLE)
            }
            RegisteredPromotionStateEnum.DEACTIVATING -> {
                vActivatedNoDeactivationBlock.setVisibleOrGone(false)
                vActiveBlock.setVisibleOrGone(false, hiddenVisibility = View.INVISIBLE)
                vNotEnoughPointsBlock.setVisibleOrGone(false)
                vActivateBlock.setVisibleOrGone(false)
            }
            else -> Unit
        }
        // Both progress indicators are set for every state, including the unhandled ones, so each
        // indicator shows only during its transition.
        vActivateProgress.setVisibleOrGone(registeredPromotionStateEnum == RegisteredPromotionStateEnum.ACTIVATING)
        vDeactivateProgress.setVisibleOrGone(registeredPromotionStateEnum == RegisteredPromotionStateEnum.DEACTIVATING)
        ValidityDateBinding.bind(binding.root).vValidDate.setVisibleOrGone(true)
    }

    /**
     * Only onOtherError is overridden; every other error callback keeps the ToastErrorHandler
     * behaviour.
     */
    private inner class ActivationErrorResolver(applicationContext: Context): ToastErrorHandler(applicationContext) {
        override fun onOtherError(errorCode: Int, errorMessage: String?) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            FullScreenDialog.newWithContentDefaults(
                getString(R.string.error_promotion_activation_failed)
            ).show(childFragmentManager)
        }
    }

    /**
     * Overrides the general-failure and unknown-error callbacks with deactivation-specific
     * messages.
     */
    private inner class DeactivationErrorResolver(applicationContext: Context): ToastErrorHandler(applicationContext) {
        override fun onGeneralFailure(errorCode: Int, errorMessage: String?) {
            FullScreenDialog.newWithContentDefaults(
                getString(R.string.error_promotion_deactivation_not_found)
            ).show(childFragmentManager)
        }
        override fun onUnknownError(errorCode: Int, errorMessage: String?) {
            // Uses the fragment's own context here, unlike the application context passed to the
            // handler.
            Toast.makeText(requireContext(),R.string.error_promotion_deactivation_not_active,Toast.LENGTH_SHORT).show()
        }
    }

}
