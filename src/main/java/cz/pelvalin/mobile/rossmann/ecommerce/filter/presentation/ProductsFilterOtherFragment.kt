/*
 * Shows the values of a single filter and lets the user check or uncheck each one. Its view model
 * is built from the parent screen's sorting arguments and the filter name. Each toggle from the
 * Epoxy controller reaches it as a filter name, value name and checked flag.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cz.pelvalin.mobile.rossmann.ecommerce.filter.presentation.epoxy.FiltersOthersController
import cz.pelvalin.mobile.viewbinding.viewBinding
import db.setupWithNavController
import ke.OthersModel
import ke.ProductsFilterOtherFragmentArgs
import app.binding4.ListWithButtonBinding as FragmentProductsFilterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import wc.R

class ProductsFilterOtherFragment : Fragment(R.layout.fragment_products_filter) {

    private val binding by viewBinding(FragmentProductsFilterBinding::bind)
    private val navArgs by navArgs<ProductsFilterOtherFragmentArgs>()
    private val viewModel by viewModel<OthersModel> { parametersOf(navArgs.productsFilterArgs, navArgs.filter) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This screen reuses the list-with-button layout but does not use the button.
        binding.button.isVisible = false

        // Linking the toolbar to the nav controller gives it the up navigation back to the filter
        // list.
        binding.toolbar.setupWithNavController(findNavController())

        val controller = FiltersOthersController(
            context = requireContext(),
            onValueClick = { filterName, valueName, checked -> viewModel.updateFilter(filterName, valueName, checked) },
        )

        binding.recyclerView.setController(controller)

        viewModel.items().observe(viewLifecycleOwner) { item ->
            controller.item = item
        }
    }
}
