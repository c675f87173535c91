/*
 * Shows the list of product filters inside a bottom sheet and returns the chosen parameters to the
 * sheet's parent. On view creation it wires the toolbar, an epoxy FiltersController and the submit
 * button. It then observes the view model's filter state to switch the StateLayout, fill the
 * controller and label the button. Tapping a filter navigates to its detail screen with the
 * current parameters merged into the args. Submitting or closing sets the "filterRequest" result
 * and dismisses the sheet.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.util.ScopedFragment
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.binding4.ListWithButtonBinding as FragmentProductsFilterBinding
import cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy.FiltersController
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import filter.FilterData
import mappers.toFilterParametersArg
import filter.support.FilterListFragmentArgs
import filter2.toFilterContent
import navigation.findBottomSheet
import navigation.setParentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.getScopeId
import org.koin.core.parameter.parametersOf

class FilterFragment : ScopedFragment(R.layout.fragment_products_filter) {

	/***********************************************************************************************
	 *
	 * Binding
	 *
	 */

	private val binding by fragmentViewBinding(FragmentProductsFilterBinding::bind)

	/***********************************************************************************************
	 *
	 * ViewModel
	 *
	 */

	private val viewModel by viewModel<FilterViewModel> { parametersOf(args.fragmentArgs) }

	/***********************************************************************************************
	 *
	 * Arguments
	 *
	 */

	private val navArgs: NavArgsLazy<FilterListFragmentArgs> = navArgs()

	/**
	 * NavArgsLazy parses the fragment's arguments Bundle on first access and caches them. The view
	 * model factory above also reads args.fragmentArgs through this getter.
	 */
	private val args: FilterListFragmentArgs
		get() = navArgs.value

	/***********************************************************************************************
	 *
	 * View creation
	 *
	 */

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		with(binding) {

			toolbar.setNavigationOnClickListener { onNavigationClick() }

			// A filter tap first copies the view model's current parameters into the fragment
			// args, so the detail screen starts from the selections made so far. The sorting,
			// price range and clear callbacks go straight to the view model.
			val controller = FiltersController(
				context = requireContext(),
				onItemClick = { newFilter ->
					val args: FilterListFragmentArgs = args
					val fragmentArgs = args.fragmentArgs
					val fragmentFilterArgs = fragmentArgs.withParameters(viewModel.getCurrentFilterParams().toFilterParametersArg())
					val action = FilterDirections.newAction(
						scopeId = this@FilterFragment.getScopeId(),
						fragmentArgs = fragmentFilterArgs,
						filterName = newFilter.attrName,
						filterTitle = newFilter.name,
						isEnum = newFilter.multiSelect,
						grouped = newFilter.hasGroupingIds,
						showSearch = true,
					)
					findNavController().navigate(action)
				},
				onSortingChange = viewModel::applyFilter,
				onPriceRangeChange = viewModel::updatePriceRangeAndRefresh,
				onClearOptionVoClick = viewModel::clearFilter,
			)

			recyclerView.setController(controller)

			toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

			button.setOnClickListener { onSubmitClick(it) }
			// The button stays hidden until the first Success state gives it a label. isInvisible
			// keeps its layout space, so showing it later does not shift the list.
			button.isInvisible = true

			// Observing with viewLifecycleOwner ties the updates to the view's lifetime, so the
			// captured binding and controller are only touched while the view exists.
			viewModel.filterLiveData.observe(viewLifecycleOwner) { viewState ->
				val resetMenuItem = binding.toolbar.menu.findItem(R.id.reset)

				with(binding.stateLayout) {

					when (viewState) {
						is ViewState.Empty -> {
							// Empty is shown as loading; the reset item is visible but disabled
							// until data arrives.
							setState(StateLayout.State.LOADING)

							setLoadingTitleResource(R.string.loading_title)

							resetMenuItem.isVisible = true
							resetMenuItem.isEnabled = false
						}
						is ViewState.SuccessEmpty -> {
							setState(StateLayout.State.SUCCESS_EMPTY)
							// Each override flag decides whether the state's own resource replaces
							// the layout's default icon or text.
							if (viewState.overrideIcon) setEmptyIconResource(viewState.icon)
							if (viewState.overrideTitle) setEmptyTitleResource(viewState.title)
							if (viewState.overrideDescription) setEmptyDescriptionResource(viewState.description)
							if (viewState.overrideActionText) setEmptyActionTextResource(viewState.actionText)
						}
						is ViewState.Success -> {
							setState(StateLayout.State.SUCCESS)

							// A null value leaves the controller's previous list in place. The
							// price keys and button label are still refreshed, and with null the
							// button falls back to the plain filter title.
							viewState.value?.let { filterData ->
								controller.data = filterData.toFilterContent()
							}

							viewModel.extractPriceKeys(viewState.value)

							binding.button.text = buildTitle(viewState.value)
							binding.button.isVisible = true

							resetMenuItem.isVisible = true
							resetMenuItem.isEnabled = true
						}
						is ViewState.Failure -> {
							setState(StateLayout.State.FAILURE)

							val utilsFailureMessage = viewState.message
							val utilsFailureValue = viewState.value
						}
						is ViewState.Error -> {
							setState(StateLayout.State.ERROR)

							val throwable = viewState.throwable
							val utilsErrorValue = viewState.value

							// The retry action asks the view model to load the filters again. The
							// reset item is hidden while this state is shown.
							setErrorTitleResource(R.string.error_title)
								.setErrorDescriptionResource(R.string.error_description)
								.setErrorActionTextResource(R.string.error_action_text)
								.setErrorActionClickListener { viewModel.refreshFilters() }

							resetMenuItem.isVisible = false
						}
					}
				}
			}
		}
	}

	/***********************************************************************************************
	 *
	 * Event bindings
	 *
	 */

	private fun onNavigationClick(view: View? = null) {
		// Closing reports Cancelled to the parent under the same key the sheet sets by default,
		// then dismisses the enclosing bottom sheet.
		setParentResult("filterRequest", FilterSheetFragment.Cancelled)
		findBottomSheet().dismiss()
	}

	private fun onMenuItemClick(item: MenuItem): Boolean {
		when (item.itemId) {
			// Only reset triggers an action, but true is returned for every item, so the toolbar
			// treats each click as handled.
			R.id.reset -> viewModel.resetFilters()
		}
		return true
	}

	private fun onSubmitClick(view: View) {
		viewModel.trackSubmitButtonClick()
		// The accepted parameters are read from the view model at the moment of the click, after
		// the tracking call.
		setParentResult("filterRequest", FilterSheetFragment.Accepted(viewModel.getCurrentFilterParams().toFilterParametersArg()))
		findBottomSheet().dismiss()
	}

	/***********************************************************************************************
	 *
	 * Support
	 *
	 */

	private fun buildTitle(filter: FilterData?): String? {
		// Example: with showResultsCount set and a totalCountLabel of "120", the button shows
		// filter_results_count with 120 inserted. Otherwise it shows filter_title. If the fragment
		// has no context, the result is null.
		return if (args.showResultsCount && filter != null) {
			context?.getString(R.string.filter_results_count, filter.totalCountLabel)
		} else {
			context?.getString(R.string.filter_title)
		}
	}
}
