/*
 * Shows the delivery services in a list and turns the user's taps into view-model calls or
 * navigation. Item clicks and the store buttons go to SelectDeliveryViewModel, which answers
 * through navigationEvents; this fragment maps those events to navigation destinations. Only the
 * enter-address button navigates directly. deliveryData feeds the list controller, and
 * deliveryState drives the StateLayout, including a retry action on error that repeats the last
 * selection.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.RecyclerStateBinding as FragmentSelectDeliveryBinding
import cz.pelvalin.mobile.rossmann.ecommerce.delivery.select.presentation.epoxy.DeliveryOptionsController
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.util.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectDeliveryFragment : Fragment(R.layout.fragment_select_delivery) {

    private lateinit var controller: DeliveryOptionsController

    private val viewModel: SelectDeliveryViewModel by viewModel()

    private val binding by fragmentViewBinding(FragmentSelectDeliveryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller is rebuilt each time the view is created, so its callbacks work against
        // the current view. A home-delivery option goes to selectHomeDelivery, while both
        // click-and-collect and pick-up options go to selectStoreDelivery.
        controller = DeliveryOptionsController(
            context = requireContext(),
            onItemClickListener = { deliveryOption ->
                when (deliveryOption) {
                    is DeliveryOption.HomeDeliveryWithAddress -> viewModel.selectHomeDelivery(deliveryOption.deliveryService)
                    is DeliveryOption.ClickAndCollectWithStore -> viewModel.selectStoreDelivery(deliveryOption.deliveryService)
                    is DeliveryOption.PickUpDeliveryWithStore -> viewModel.selectStoreDelivery(deliveryOption.deliveryService)
                }
            },
            onStoreDetailButtonClickListener = { deliveryOption -> viewModel.showStoreDetail(deliveryOption) },
            onSelectStoreButtonClickListener = { deliveryOption -> viewModel.showStoreSearch(deliveryOption) },
            onEnterAddressButtonClickListener = { deliveryOption ->
                findNavController().navigate(
                    DeliverySelectInputs.createOpenAddress(deliveryOption.deliveryService.id)
                )
            }
        )

        // The controller must be assigned before observeViewModel runs, because the deliveryData
        // observer calls controller.setData, and reading a lateinit property before assignment
        // throws.
        binding.recyclerView.setController(controller)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view instead of piling up on the fragment.
        viewModel.deliveryData.observe(viewLifecycleOwner) { deliveryData ->
            if (deliveryData != null) {
                // A null emission is ignored, so the list keeps showing the last data it received.
                controller.setData(deliveryData.services, deliveryData.selectedService)
            }
        }

        // Each event kind maps to one destination built by DeliverySelectInputs. Each destination
        // gets the service id, and the store screens also get the service name.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { deliveryEvent ->
            when (deliveryEvent) {
                is SelectDeliveryViewModel.DeliveryEvent.Address -> findNavController().navigate(
                    DeliverySelectInputs.createOpenAddress(deliveryEvent.deliveryServiceId)
                )
                is SelectDeliveryViewModel.DeliveryEvent.StoreDetail -> findNavController().navigate(
                    DeliverySelectInputs.createOpenStoreDetail(deliveryEvent.storeId, deliveryEvent.deliveryServiceName, deliveryEvent.deliveryServiceId)
                )
                is SelectDeliveryViewModel.DeliveryEvent.StoreSearch -> findNavController().navigate(
                    DeliverySelectInputs.createOpenStoreSearch(deliveryEvent.deliveryServiceId, deliveryEvent.type, deliveryEvent.deliveryServiceName)
                )
            }
        }

        viewModel.deliveryState.observe(viewLifecycleOwner) { state ->
            val stateLayout = binding.stateLayout
            when (state) {
                is ViewState.Empty -> {
                    // ViewState.Empty is shown as loading, not as an empty result; the empty
                    // screen comes only from SuccessEmpty.
                    stateLayout.setState(StateLayout.State.LOADING)
                }
                is ViewState.SuccessEmpty -> {
                    stateLayout.setState(StateLayout.State.SUCCESS_EMPTY)

                    // Each override flag decides whether its resource replaces what the layout
                    // already shows, so fields whose flag is false keep their current values.
                    if (state.overrideIcon) stateLayout.setEmptyIconResource(state.icon)
                    if (state.overrideTitle) stateLayout.setEmptyTitleResource(state.title)
                    if (state.overrideDescription) stateLayout.setEmptyDescriptionResource(state.description)
                    if (state.overrideActionText) stateLayout.setEmptyActionTextResource(state.actionText)
                }
                is ViewState.Success -> {
                    stateLayout.setState(StateLayout.State.SUCCESS)
                    state.value
                }
                is ViewState.Failure -> {
                    stateLayout.setState(StateLayout.State.FAILURE)
                    state.message
                    state.value
                }
                is ViewState.Error -> {
                    stateLayout.setState(StateLayout.State.ERROR)
                    state.throwable

                    // The error state may carry the last delivery data. Its selectedService picks
                    // both the error description and the service that the retry button selects
                    // again.
                    val value = state.value

                    stateLayout
                        .setErrorTitleResource(R.string.error_title)
                        .setErrorActionTextResource(R.string.error_action_text)

                    // The retry action repeats the selection of the service that failed
                    when (val deliveryService = value?.selectedService) {
                        is DeliveryService.HomeDeliveryService -> stateLayout
                            .setErrorDescriptionResource(R.string.error_description_home)
                            .setErrorActionClickListener { viewModel.selectHomeDelivery(deliveryService) }
                        is DeliveryService.ClickAndCollectService -> stateLayout
                            .setErrorDescriptionResource(R.string.error_description_store)
                            .setErrorActionClickListener { viewModel.selectStoreDelivery(deliveryService) }
                        is DeliveryService.PickUpService -> stateLayout
                            .setErrorDescriptionResource(R.string.error_description_pickup)
                            .setErrorActionClickListener { viewModel.selectStoreDelivery(deliveryService) }
                        // With no selected service, only the generic title and action text are
                        // set, and no retry listener is attached here.
                        null -> {}
                    }
                }
            }
        }
    }
}
