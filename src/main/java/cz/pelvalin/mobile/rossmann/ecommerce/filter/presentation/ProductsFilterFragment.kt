/*
 * Shows the main product filter list inside a navigation sheet. The view model is created with the
 * sorting model from the navigation arguments, and its state's shown items feed the Epoxy
 * controller. The controller's callbacks send sorting and filter changes back to the view model,
 * and they open a detail screen for the chosen filter. The button applies the filters, and closing
 * the sheet is reported to the view model.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.sheet.BaseNavSheetFragment as BaseSheetFragment
import cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation.epoxy.FiltersController
import cz.pelvalin.mobile.viewbinding.viewBinding
import ke.ProductsFilterFragmentArgs
import ke.ProductsFilterFragmentDirections
import ke.ProductsFilterViewModel
import app.binding4.ListWithButtonBinding as FragmentProductsFilterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ub.parentSheet
import wc.R

class ProductsFilterFragment : Fragment(R.layout.fragment_products_filter) {

    private val binding by viewBinding(FragmentProductsFilterBinding::bind)
    private val navArgs by navArgs<ProductsFilterFragmentArgs>()
    /**
     * Koin passes the sorting model from the navigation arguments into the view model's
     * constructor, so navArgs is read when viewModel is first used.
     */
    private val viewModel by viewModel<ProductsFilterViewModel> { parametersOf(navArgs.sortingModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            parentSheet().dismiss()
        }

        val controller = FiltersController(
            context = requireContext(),
            showDetail = { filter ->
                val navController = findNavController()
                val nextDirection = ProductsFilterFragmentDirections.toOther(navArgs.sortingModel, filter.name)
                navController.navigate(nextDirection)
            },
            modifySorting = { viewModel.updateSorting(it) },
            modifyFilter = viewModel::updateFilter,
        )

        binding.button.setOnClickListener {
            viewModel.applyFilters()
        }

        binding.recyclerView.setController(controller)
        // Notifies the view model when the hosting sheet is closed.
        (parentSheet() as BaseSheetFragment).setSheetCloseListener { viewModel.onSheetClosed() }

        viewModel.state().observe(viewLifecycleOwner) { state ->
            controller.setItems(state.shownItems)
            // The apply button is hidden while the state is loading and shows again with the next
            // state that is not loading.
            binding.button.isVisible = !state.loading
        }
    }
}
