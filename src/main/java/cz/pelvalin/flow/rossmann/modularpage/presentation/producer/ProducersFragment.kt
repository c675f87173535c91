/*
 * Hosts the producers list as a Compose screen. The view model's state flow is collected into
 * Compose state and rendered inside the Rossmann design system. Each user action goes either to
 * the view model (retry, search text) or to the navigation controller (opening a filtered catalog,
 * going up).
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import app.compose.ComposeFragment as BaseComposeFragment
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.modularpage.presentation.producer.vo.ProducersActionsVo
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import cz.pelvalin.mobile.rossmann.products.search.presentation.SearchDirections
import filter.ParameterValue
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProducersFragment : BaseComposeFragment() {

    /**
     * Koin resolves this lazily on first access and scopes it to the fragment, so the same
     * instance and its loaded state outlive configuration changes.
     */
    private val viewModel: ProducersViewModel by viewModel()

    /**
     * collectAsState re-reads the StateFlow, so every state the view model emits recomposes the
     * screen; the click handler uses only the producer id and ignores its second argument.
     */
    override val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsState()
        RossmannDesignSystem {
            // A producer click opens the catalog's root filtered to that producer alone, as the
            // search's producer hits do. Back navigates up the fragment's nav graph.
            ProducersScreen(
                state = state,
                actions = ProducersActionsVo(
                    onTryAgain = viewModel::onTryAgain,
                    onProducerClick = { producerId, _ ->
                        val arg = FilterParametersArg(parameters = mapOf("producer" to ParameterValue.Simple(listOf(producerId))))
                        findNavController().navigate(SearchDirections.openCategory(null, arg))
                    },
                    navigateBack = findNavController()::navigateUp,
                    changeSearchedValue = viewModel::onSearchValueChanged,
                ),
            )
        }
    }

}
