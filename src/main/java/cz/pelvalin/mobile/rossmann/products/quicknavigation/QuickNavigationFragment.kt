/*
 * Shows the category tree from QuickNavigationViewModel as a list and returns the picked category
 * to the parent screen. onViewCreated sets up the toolbar and the CategoriesController that feeds
 * the RecyclerView, then observes uiState, which switches the StateLayout between loading, empty,
 * success, failure and error. Both picking a category and tapping close dismiss the sheet, but
 * only picking posts a result under "key_selected_category".
 */
package cz.pelvalin.mobile.rossmann.products.quicknavigation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.util.ViewState
import cz.pelvalin.mobile.rossmann.ecommerce.products.R
import app.binding4.ListScreenBinding2
import catalog.ui.QuickNavigationFragmentArgs
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import navigation.findBottomSheet
import navigation.setParentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuickNavigationFragment: Fragment(R.layout.fragment_quick_navigation) {

    companion object

    private val binding: ListScreenBinding2 by fragmentViewBinding(ListScreenBinding2::bind)
    private val navArgs: QuickNavigationFragmentArgs by navArgs()
    /**
     * This delegate is lazy, so navArgs are first read when viewModel is first accessed in
     * observeCategories, and categoryErpId is passed to Koin through parametersOf.
     */
    private val viewModel: QuickNavigationViewModel by viewModel { parametersOf(navArgs.categoryErpId) }

    /**
     * This is assigned in initListCategories. onViewCreated calls that before observeCategories,
     * so the Success branch never calls setData on an uninitialized property, which would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoriesController: CategoriesController

    private fun initListCategories() {
        // The result Triple holds erpId, name and a flag that is true only when the category is
        // not a parent node, so a parent category gives false as the third value.
        categoriesController = CategoriesController { category ->
            setParentResult(
                    "key_selected_category",
                    Triple(category.erpId, category.name, !category.isParentNode))
            findBottomSheet().dismiss()
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = categoriesController.adapter
        }
    }

    private fun initToolbar() {
        binding.toolbar.let { toolbar ->
            toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
            toolbar.setNavigationOnClickListener {
                findBottomSheet().dismiss()
            }
        }
    }

    private fun observeCategories() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers, and it receives the latest state again.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            with(binding.stateLayout) {
                // The view model emits ViewState.Empty at the start of every load, which is why
                // Empty is shown as LOADING.
                when (uiState) {
                    is ViewState.Empty -> setState(StateLayout.State.LOADING)
                    is ViewState.SuccessEmpty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Each resource is applied only when its override flag is set; otherwise
                        // the layout keeps its current empty content.
                        if (uiState.overrideIcon) {
                            setEmptyIconResource(uiState.icon)
                        }
                        if (uiState.overrideTitle) {
                            setEmptyTitleResource(uiState.title)
                        }
                        if (uiState.overrideDescription) {
                            setEmptyDescriptionResource(uiState.description)
                        }
                        if (uiState.overrideActionText) {
                            setEmptyActionTextResource(uiState.actionText)
                        }
                    }
                    is ViewState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        // A null payload still shows SUCCESS but leaves the controller's previous
                        // data in place.
                        uiState.value?.let { data ->
                            categoriesController.setData(data)
                        }
                    }
                    is ViewState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        // Failure details are currently not shown
                        uiState.message
                        uiState.value
                    }
                    is ViewState.Error -> {
                        setState(StateLayout.State.ERROR)
                        uiState.throwable
                        uiState.value
                        setErrorTitleResource(R.string.error_title)
                            .setErrorDescriptionResource(R.string.error_description)
                            .setErrorActionTextResource(R.string.error_action_text)
                            .setErrorActionClickListener {
                                // Retrying reruns the load, which first emits Empty and so shows
                                // LOADING again.
                                viewModel.loadCategoriesTree()
                            }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initListCategories()
        observeCategories()
    }

}
