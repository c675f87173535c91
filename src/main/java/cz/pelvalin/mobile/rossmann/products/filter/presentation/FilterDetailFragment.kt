/*
 * Shows the values of a single filter as a list and passes each check or uncheck to a view model
 * built from the filter name and the parent screen's arguments. In onCreate, the fragment's
 * dependency scope is linked to the scope whose id arrives in the navigation arguments. This
 * happens before the view model is first read in onViewCreated. The view model's uiState then
 * drives the state layout, the toolbar title and the list controller.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController

import app.util.ScopedFragment

import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.binding4.ListScreenBinding
import cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy.FilterDetailController
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding

import filter.support.FilterDetailFragmentArgs

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.util.ViewState

class FilterDetailFragment : ScopedFragment(R.layout.fragment_products_filter_detail) {

    private val binding: ListScreenBinding by fragmentViewBinding(ListScreenBinding::bind)

    private val navArgs: FilterDetailFragmentArgs by navArgs()

    /**
     * The view model is created lazily on first access, so navArgs must already be readable.
     * filterName and fragmentArgs are passed to its constructor in that order.
     */
    private val viewModel: FilterDetailViewModel by viewModel {
        parametersOf(navArgs.filterName, navArgs.fragmentArgs)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Link this fragment's scope to the scope whose id is passed in the arguments
        scope.linkTo(getKoin().getScope(navArgs.scopeId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(navArgs.filterTitle)
        binding.toolbar.setupWithNavController(findNavController())

        // The controller's callback forwards each toggled value name along with navArgs.isEnum on
        // every update.
        val controller =
            FilterDetailController(requireContext()) { valueName: String, isChecked: Boolean ->
                viewModel.updateParameters(valueName, isChecked, navArgs.isEnum)
            }
        binding.recyclerView.setController(controller)

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            with(binding.stateLayout) {
                when (state) {
                    is ViewState.Empty -> setState(StateLayout.State.LOADING)
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each override flag decides whether the layout's default empty icon,
                        // title, description or action text is replaced.
                        if (state.overrideIcon) setEmptyIconResource(state.icon)
                        if (state.overrideTitle) setEmptyTitleResource(state.title)
                        if (state.overrideDescription) setEmptyDescriptionResource(state.description)
                        if (state.overrideActionText) setEmptyActionTextResource(state.actionText)
                    }
                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)

                        val value = state.value
                        // The title from the loaded value replaces the filterTitle set from the
                        // arguments.
                        binding.toolbar.title = value.title
                        controller.data = value
                    }
                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        state.message
                        state.value
                    }
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        state.throwable
                        state.value
                        // The retry action in the error state asks the view model to reload
                        // through refreshData.
                        setErrorTitleResource(R.string.error_title)
                            .setErrorDescriptionResource(R.string.error_description)
                            .setErrorActionTextResource(R.string.error_action_text)
                            .setErrorActionClickListener { viewModel.refreshData() }
                    }
                }
            }
        }
    }
}
