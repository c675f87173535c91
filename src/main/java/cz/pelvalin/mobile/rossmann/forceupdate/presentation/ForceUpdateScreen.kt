/*
 * Shows a screen that asks the user to update the app, with an update button pinned to the bottom
 * and the customer's card, when one is loaded, above the explanatory text. The public composable
 * reads the card and the store link from ForceUpdateViewModel as state. It then hands plain values
 * to a private overload that lays out the UI, so the layout itself holds no view-model reference.
 */
package cz.pelvalin.mobile.rossmann.forceupdate.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import cz.pelvalin.flow.rossmann.customer.ui.components.CustomerCard
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import cz.pelvalin.mobile.rossmann.club.utils.user.UserRole
import forceupdate.R
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme

/**
 * Entry point for callers, with the view model supplied by Koin by default; callers decide what a
 * card tap does with the barcode and anonymous flag, and what update does with the store link.
 */
@Composable
fun ForceUpdateScreen(
    onCustomerCardClick: (String, Boolean) -> Unit,
    onUpdateClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    model: ForceUpdateViewModel = koinViewModel(),
) {
    val customerCard by model.customerCard.collectAsState()
    // Holds an empty string until the view model has loaded the link, so a tap on update before
    // then passes an empty string to onUpdateClick.
    val playstoreLink by model.playstoreLink.collectAsState()

    // The update lambda reads playstoreLink when it is tapped, so it forwards the latest collected
    // link rather than the value present at first composition.
    ForceUpdateScreen(
        customerCard = customerCard,
        onCustomerCardClick = onCustomerCardClick,
        onUpdateClick = {
            onUpdateClick(playstoreLink)
        },
        modifier = modifier,
    )
}

/**
 * Stateless layout driven only by its parameters, with every click routed back out through the
 * callbacks.
 */
@Composable
private fun ForceUpdateScreen(
    customerCard: customercard.CustomerCard?,
    onCustomerCardClick: (String, Boolean) -> Unit,
    onUpdateClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Placing the button in bottomBar keeps it visible while the column inside the content area
    // scrolls.
    Scaffold(
        topBar = {},
        bottomBar = {
            DefaultButton(
                text = stringResource(R.string.update),
                onClick = onUpdateClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimensions.horizontalPadding,
                        end = AppTheme.dimensions.horizontalPadding,
                        bottom = AppTheme.dimensions.verticalPadding,
                    ),
            )
        },
        containerColor = AppTheme.colors.background,
    ) { innerPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding,
                    vertical = AppTheme.dimensions.verticalPadding,
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // The whole card block is skipped while the card is null, for example before loading
            // finishes, leaving the spacer and texts at the top.
            customerCard?.let {
                // An empty barcode marks the customer as anonymous; the role sets the flag passed to
                // onCustomerCardClick.
                val role = when (it.ean13Code.isEmpty()) {
                    true -> UserRole.ANONYMOUS_USER
                    false -> UserRole.PERMANENT_USER
                }

                // The flag is true exactly when ean13Code is empty: an empty code gives
                // ANONYMOUS_USER and true, any other code gives PERMANENT_USER and false.
                CustomerCard(
                    card = it,
                    onClick = {
                        onCustomerCardClick(it.ean13Code, role == UserRole.ANONYMOUS_USER)
                    },
                )
            }

            // Fixed 48 dp gap between the card area and the title.
            Spacer(modifier = Modifier.height(SpacerHeight))

            Text(
                text = stringResource(R.string.newer_available),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title,
            )

            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing))

            Text(
                text = stringResource(R.string.force_update_description),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}

/**
 * Gap height used under the card, private to this file.
 */
private val SpacerHeight = 48.dp
