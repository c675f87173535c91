/*
 * Shows an offline notice and, when a card is available, the customer's card. OfflineScreen
 * collects the card and network state from OfflineViewModel and hands the card to the stateless
 * OfflineScreenContent for drawing. It also passes each network state to its caller. Tapping the
 * card sends the card's ean13Code string up through onCustomerCardClick instead of handling it
 * here.
 */
package cz.pelvalin.flow.rossmann.offline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.koin.androidx.compose.koinViewModel
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCard as CustomerCardCard
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.flow.rossmann.ui.components.state.ErrorView
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import customercard.CustomerCard
import resources.R
import theme.DesignSystem

@Composable
internal fun OfflineScreen(
    onCustomerCardClick: (String) -> Unit,
    onNetworkState: (NetworkState) -> Unit,
    modifier: Modifier = Modifier,
    model: OfflineViewModel = koinViewModel(),
) {
    // Both reads subscribe through collectAsState, so a new card or a new network state recomposes
    // this function.
    val customerCard by model.customerCard.collectAsState()
    val networkState by model.networkState.collectAsState()

    OfflineScreenContent(
        customerCard = customerCard,
        onCustomerCardClick = onCustomerCardClick,
        modifier = modifier,
    )

    // Keyed on the state value, so the block reruns only when the value changes. It also runs on
    // first composition, which reports the view model's initial Offline value before any upstream
    // emission.
    LaunchedEffect(networkState) {
        onNetworkState(networkState)
    }
    // Keyed on the model instance, so refresh runs once per view model and not on every
    // recomposition.
    LaunchedEffect(model) {
        model.refresh()
    }
}

@Composable
fun OfflineScreenContent(
    customerCard: CustomerCard?,
    onCustomerCardClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        containerColor = DesignSystem.colors.background,
        topBar = {
            RossmannTopBar()
        },
    ) { contentPadding ->
        Column(
            modifier = modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .padding(
                    horizontal = DesignSystem.dimensions.horizontal,
                    vertical = DesignSystem.dimensions.vertical
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ErrorView(
                title = stringResource(R.string.offline_title),
                message = null,
                onActionClick = {},
                modifier = Modifier.fillMaxWidth(),
                buttonText = stringResource(R.string.offline_ok),
            )
            // Skipped when the card is null, which leaves only the offline notice in the column.
            customerCard?.let {
                CustomerCardCard(
                    card = customerCard,
                    onClick = { onCustomerCardClick(customerCard.ean13Code) },
                )
            }

        }
    }
}
