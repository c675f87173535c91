/*
 * Shows a tree of shop categories as a list, lets the user pick one and hands the choice back
 * through a navigation result. The view model is created by Koin with the selected category code
 * from the navigation arguments. It loads the tree and publishes UiState values. The fragment
 * observes these and switches the StateLayout between loading, empty, success, failure and error.
 * Success data goes to CategoriesController, whose click callback stores the picked category and
 * pops the back stack.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import args.QuickNavigationFragmentArgs
import cz.pelvalin.mobile.rossmann.architecture.UiState
import cz.pelvalin.mobile.rossmann.EventBus
import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentQuickNavigationBinding
import cz.pelvalin.mobile.rossmann.ecommerce.quicknavigation.model.CategoryItem
import cz.pelvalin.mobile.view.state.StateLayout
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import io.ktor.client.plugins.ResponseException
import kotlin.Triple
import navigation.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QuickNavigationFragment : Fragment(R.layout.fragment_quick_navigation) {

    private val binding by fragmentViewBinding(FragmentQuickNavigationBinding::bind)

    /**
     * The lambda runs only when the view model is first created, so it can read navArgs even
     * though that delegate is declared further down.
     */
    private val viewModel: QuickNavigationViewModel by viewModel { parametersOf(navArgs.selectedCategoryCode) }
    /**
     * Set in initListCategories; the Success branch of the observer calls setData on it, so it
     * must be set before observeCategories runs.
     */
    private lateinit var categoriesController: CategoriesController

    private val navArgs by navArgs<QuickNavigationFragmentArgs>()

    /* ############################ TOOLBAR ################################# */
    private fun setupToolbar() = with(binding.toolbar) {
        navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back)
        setNavigationOnClickListener {
            NavigationHelper.findNavController(this@QuickNavigationFragment).popBackStack()
        }
    }

    /* ############################ CATEGORIES ################################# */
    private fun initListCategories() {
        categoriesController = CategoriesController(::onCategory)
        binding.recyclerView.run {
            // The list's own size does not depend on the adapter contents, so RecyclerView can
            // skip measuring itself again when the data changes.
            setHasFixedSize(true)
            adapter = categoriesController.adapter
        }
    }

    private fun observeCategories() {
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, and a recreated
        // view gets the latest state delivered again.
        viewModel.getUiState().observe(viewLifecycleOwner) { state ->
            binding.stateCategories.run {
                when (state) {
                    is UiState.Loading -> setState(StateLayout.State.LOADING)
                    is UiState.Empty -> {
                        setState(StateLayout.State.SUCCESS_EMPTY)
                        // Only the parts the state marks as present are applied; the rest keep
                        // whatever the layout already shows.
                        if (state.hasImage) emptyImage(state.image)
                        if (state.hasButtonText) emptyButtonText(state.buttonText)
                        if (state.hasMessage) emptyMessage(state.message)
                        if (state.hasTitle) emptyTitle(state.title)
                    }
                    is UiState.Success -> {
                        setState(StateLayout.State.SUCCESS)
                        // A null tree still switches to the success view but leaves the list
                        // contents unchanged.
                        state.data?.run {
                            categoriesController.setData(this)
                        }
                    }
                    is UiState.Failure -> {
                        setState(StateLayout.State.FAILURE)
                        state.message
                        state.data
                    }
                    is UiState.Error -> {
                        // HTTP 451 means the content is not available in the user's region
                        val geoBlockErrorCode = 451
                        // For example, a ResponseException with status 451 posts "geoblock" on the
                        // event bus and leaves the layout as it was; any other throwable shows the
                        // error view.
                        if (state.throwable is ResponseException && (state.throwable as ResponseException).response.status.value == geoBlockErrorCode) {
                            EventBus.instance.post("geoblock")
                        } else {
                            setState(StateLayout.State.ERROR)
                            if (state.throwable is ResponseException && (state.throwable as ResponseException).response.status.value == geoBlockErrorCode) {
                                EventBus.instance.post("geoblock")
                            } else {
                                state.throwable
                                state.data
                                // Retry calls loadCategoriesTree, which first emits Loading, so
                                // this observer switches back to the loading view before the new
                                // result arrives.
                                errorTitle(R.string.error_title)
                                    .errorMessage(R.string.error_message)
                                    .errorButtonText(R.string.retry)
                                    .onErrorButtonClick { viewModel.loadCategoriesTree() }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onCategory(categoryItem: CategoryItem) {
        // The result is a Triple of id, code and name stored under
        // QUICK_NAVIGATION_SELECTED_RESULT before this screen is popped.
        NavigationHelper.setResult(this, QUICK_NAVIGATION_SELECTED_RESULT,
            Triple(categoryItem.id, categoryItem.code, categoryItem.name))
        NavigationHelper.findNavController(this).popBackStack()
    }

    /* #### #####  CONFIUGURATION  ####  ###### */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here, because the controller must exist before the observer can receive a
        // Success state.
        setupToolbar()
        initListCategories()
        observeCategories()
    }

    companion object {
        const val QUICK_NAVIGATION_SELECTED_RESULT = "key_selected_category"
    }
}
