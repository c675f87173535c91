package cz.pelvalin.flow.rossmann.modularpage.presentation.producer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.fragment.findNavController
import base.BaseComposeFragment
import cz.pelvalin.flow.rossmann.design.RossmannDesignSystem
import cz.pelvalin.flow.rossmann.modularpage.presentation.producer.vo.ProducersActionsVo
import cz.pelvalin.mobile.rossmann.products.filter.model.FilterParameters
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import mapping.toArg
import navigation.deepLinkProvider
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProducersFragment : BaseComposeFragment() {

    private val viewModel: ProducersViewModel by viewModel()

    /**
     * Collecting the view model state here recomposes the screen whenever the state emits.
     */
    override val content: @Composable () -> Unit = {
        val state by viewModel.state.collectAsState()
        RossmannDesignSystem {
            // A producer click builds filter parameters holding only that producer's id and name,
            // encodes them as JSON and navigates to a deep link carrying that payload. Back
            // navigates up the fragment's nav graph.
            ProducersScreen(
                state = state,
                actions = ProducersActionsVo(
                    onTryAgain = viewModel::onTryAgain,
                    onProducerClick = { producerId, producerName ->
                        val arg = FilterParameters.fromProducers(listOf(producerId), listOf(producerName)).toArg()
                        findNavController().navigate(deepLinkProvider().createDeepLink("X+ROOT", Json.encodeToString(arg)))
                    },
                    navigateBack = findNavController()::navigateUp,
                    changeSearchedValue = viewModel::onSearchValueChanged,
                ),
            )
        }
    }

}
