/*
 * Shows one store's details, driven by a Koin view model built from the store id and delivery
 * service id in the navigation arguments. After the view is created, the fragment sets up the
 * bottom action bar and then observes two LiveData streams. The `state` stream carries the loaded
 * store and fills the summary, the opening hours and the exception rows. The `selectStoreEvent`
 * stream tracks the result of choosing this store. Both streams drive the same StateLayout, so
 * whichever emitted last decides what is shown. Each error retry calls back into the matching view
 * model method.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.detail.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsHub
import storedetail.StoreDetailFragmentArgs
import banner.addBanner
import org.koin.androidx.scope.ScopeFragment as BaseFragment
import navigation.findBottomSheet
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.CartBottomActionView
import app.ui.binding2.CartSummaryBinding as FragmentStoreDetailBinding
import app.ui.binding2.ThreeTextRowBinding
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.extensions.addBottomPaddingWhenLaidOut
import app.extensions.setTextOrHide
import app.store.detail.StoreDetailVo
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import analytics2.ScreenNames
import app.ui.sheet.NavHostBottomSheet
import app.util.ViewState

class StoreDetailFragment : BaseFragment(R.layout.fragment_store_detail) {

    private val binding by fragmentViewBinding(FragmentStoreDetailBinding::bind)

    private val navArgs by navArgs<StoreDetailFragmentArgs>()
    /**
     * A missing delivery service id is passed as an empty string, so the view model always receives a non-null
     * String.
     */
    private val viewModel by viewModel<StoreDetailViewModel> {
        parametersOf(
            navArgs.storeId,
            navArgs.deliveryServiceId ?: "",
        )
    }

    /**
     * Runs on every resume, not just the first, so returning to this screen logs the screen view
     * again under a name built from the `analyticsName` argument.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsHub.trackScreen(ScreenNames.getDeliveryPointDetailName(navArgs.analyticsName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollView.addBottomPaddingWhenLaidOut(binding.bottomAction)
        // The activity and the root view are passed so the balloon can be anchored within the
        // current window.
        binding.bottomAction.showBalloon(requireActivity(), binding.root)

        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // when the view is recreated.
        observeState()
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner) { state: ViewState<StoreDetailVo> ->
            binding.stateLayout.apply {
                when (state) {
                    is ViewState.Empty -> {
                        // Empty is shown as loading, and the select button is disabled so the
                        // store cannot be chosen before its data arrives.
                        setState(StateLayout.State.LOADING)
                        binding.bottomAction.buttonEnabled = false
                    }

                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)

                        // Each part is replaced only when its own override flag is set, so parts
                        // without a flag keep the layout's existing values.
                        if (state.overrideIcon) setEmptyIconResource(state.icon)
                        if (state.overrideTitle) setEmptyTitleResource(state.title)
                        if (state.overrideDescription) setEmptyDescriptionResource(state.description)
                        if (state.overrideActionText) setEmptyActionTextResource(state.actionText)
                    }

                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        with(state.value) {
                            // Store details are bound first, and that step also sets the button
                            // text; the overlay then sets visibility and enabled state.
                            bindStoreDetails(this)
                            updateBottomOverlay(this)
                        }
                    }

                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                    }

                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        // Retrying reloads the store; it does not repeat a selection.
                        setErrorDescriptionResource(R.string.store_detail_error)
                            .setErrorActionClickListener {
                                viewModel.refreshStore()
                            }
                    }
                }
            }
        }

        viewModel.selectStoreEvent.observe(viewLifecycleOwner) { state: ViewState<Unit> ->
            binding.stateLayout.apply {
                when (state) {
                    is ViewState.Empty -> {
                        setState(StateLayout.State.LOADING)
                        binding.bottomAction.buttonEnabled = false
                    }

                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)

                        if (state.overrideIcon) setEmptyIconResource(state.icon)
                        if (state.overrideTitle) setEmptyTitleResource(state.title)
                        if (state.overrideDescription) setEmptyDescriptionResource(state.description)
                        if (state.overrideActionText) setEmptyActionTextResource(state.actionText)

                        // An empty success here means the selection is complete. Passing false
                        // pops back to store_selection_origin but keeps that destination on the
                        // stack.
                        findNavController().popBackStack(R.id.store_selection_origin, false)
                    }

                    is ViewState.Success -> {
                        // A successful selection only restores the content view; navigation
                        // happens only in the SuccessEmpty branch above.
                        setState(StateLayout.State.SUCCESS)
                    }

                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                    }

                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        setErrorDescriptionResource(R.string.store_select_error)
                            .setErrorActionClickListener {
                                // Retrying repeats the selection request that failed.
                                viewModel.selectStore()
                            }
                    }
                }
            }
        }
    }

    private fun updateBottomOverlay(state: StoreDetailVo) {
        binding.bottomAction.apply {
            // The whole bar and the button inside it are both tied to showSelectButton, so a
            // screen opened without selection shows neither.
            isVisible = navArgs.showSelectButton

            // A null pageError is passed on as an empty string.
            showError(
                message = state.pageError ?: "",
                severity = CartBottomActionView.ErrorSeverity.LOW
            )

            // Whether the button can be pressed comes from the loaded data, which overrides the
            // false set while loading.
            buttonEnabled = state.pageButtonEnabled
            buttonVisible = navArgs.showSelectButton
            setOnButtonClickListener { viewModel.selectStore() }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindStoreDetails(state: StoreDetailVo) {
        // The summary becomes visible only once a successful state has arrived.
        binding.summaryLayout.isVisible = true

        (findBottomSheet() as? NavHostBottomSheet)?.toolbar?.setTitle(state.pageTitle)
        binding.bottomAction.setButtonText(getString(state.pageButtonText))

        binding.footer1.text = state.storeTitle
        binding.title.text = state.storeAddress

        // The operational information banner is added only when the store has a description.
        state.storeDescription?.let {
            addBanner(
                binding.footerLayout,
                getString(R.string.operational_information_title),
                it,
                R.drawable.ic_info,
                false
            )
        }

        // Each number from 1 to 7 selects one day's opening hours and sends it to its own view,
        // for example 1 to label3 and 7 to footer2. If the fragment has no context, the hours are
        // skipped.
        context?.let { context ->
            binding.label3.text = state.formatOpeningHours(context, 1)
            binding.footer6.text = state.formatOpeningHours(context, 2)
            binding.footer8.text = state.formatOpeningHours(context, 3)
            binding.footer4.text = state.formatOpeningHours(context, 4)
            binding.label1.text = state.formatOpeningHours(context, 5)
            binding.label5.text = state.formatOpeningHours(context, 6)
            binding.footer2.text = state.formatOpeningHours(context, 7)
        }

        // The subtitle appears only when there is at least one exception row below it.
        binding.subtitle.isVisible = state.exceptions.isNotEmpty()
        // Each row is inflated with attachToRoot false, filled in, and then appended to
        // detailsLayout.
        state.exceptions.forEach { exception ->
            val row = ThreeTextRowBinding.inflate(
                layoutInflater,
                binding.detailsLayout,
                false
            )

            // The date is shown as day.month.year with zero-padding. For example, day 5 and month
            // 3 give "05.03." followed by the year. Without an exact date, firstText keeps its
            // inflated text.
            exception.exactDate?.let { exactDate ->
                row.firstText.text =
                    "${exactDate.dayOfMonth.toString().padStart(2, '0')}." +
                            "${exactDate.monthNumber.toString().padStart(2, '0')}." +
                            "${exactDate.year.toString().padStart(2, '0')}"
            }

            // With both bounds, for example openFrom 8:00 and openTo 12:00, this shows "8:00 -
            // 12:00"; otherwise the description is shown instead.
            row.secondText.text =
                if (exception.openFrom != null && exception.openTo != null) "${exception.openFrom} - ${exception.openTo}"
                else exception.description

            // Without both bounds the description already fills secondText, so exceptionReason is
            // left untouched.
            if (exception.openFrom != null && exception.openTo != null) {
                // Only in the ranged case does thirdText carry the description next to the hours.
                row.thirdText.setTextOrHide(exception.description)
            }

            binding.detailsLayout.addView(row.root)
        }
    }
}
