/*
 * Shows the customer card screen: a scaffold whose top bar has a back button and an optional
 * account button, and whose body draws the card for the given EAN. The short overload forwards to
 * the full one with the account button hidden, so both paths render through the same scaffold.
 */
package cz.pelvalin.mobile.rossmann.club.customer.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.topbar.AccountButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.BackButton
import cz.pelvalin.flow.rossmann.ui.components.topbar.RossmannTopBar
import app.design.RossmannDesignSystem
import strings.R

/**
 * Use this where there is no account action: showAccountButton is false, so the empty
 * onAccountClick is never reached.
 */
@Composable
fun CustomerCardScreen(
    ean: String,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) = CustomerCardScreen(
    ean = ean,
    showAccountButton = false,
    onNavigateBack = onNavigateBack,
    onAccountClick = {}, // No action
    modifier = modifier
)

@Composable
fun CustomerCardScreen(
    ean: String,
    showAccountButton: Boolean,
    onNavigateBack: () -> Unit,
    onAccountClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            RossmannTopBar(
                title = stringResource(R.string.customer_card),
                navigationIcon = { BackButton(onNavigateBack) },
                actions = {
                    if (showAccountButton) {
                        // This is drawn only when showAccountButton is true; otherwise the actions
                        // slot stays empty and onAccountClick goes unused.
                        AccountButton(onAccountClick)
                    }
                }
            )
        },
        containerColor = RossmannDesignSystem.colors.background,
        content = { contentPadding ->
            CustomerCardView(
                ean13Code = ean,
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
                    .composed {
                        // This runs inside composed, so the padding is built at composition time.
                        // It comes after contentPadding and fillMaxSize, so the screen padding
                        // insets the card within the area left below the top bar.
                        padding(
                            horizontal = RossmannDesignSystem.dimensions.screenHorizontalPadding,
                            vertical = RossmannDesignSystem.dimensions.screenVerticalPadding
                        )
                    }
            )
        }
    )
}
