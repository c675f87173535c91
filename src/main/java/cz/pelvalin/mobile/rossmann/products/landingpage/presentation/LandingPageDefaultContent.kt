/*
 * Lays out the landing page's normal content as a fixed delivery-method row followed by a
 * scrolling column that holds a search placeholder and the modular page. State and actions come
 * from the caller and pass through unchanged. Taps on the delivery row go to
 * actions.onChangeDeliveryMethod, and taps on the search placeholder go to actions.onSearchClick.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cz.pelvalin.flow.rossmann.modularpage.presentation.ModularPage
import cz.pelvalin.mobile.rossmann.products.category.presentation.ProductSearchPlaceholder
import cz.pelvalin.mobile.rossmann.products.common.presentation.DeliveryMethodRow
import cz.pelvalin.mobile.rossmann.products.landingpage.presentation.vo.LandingPageActionsVo
import cz.pelvalin.mobile.rossmann.user.domain.UserState
import state.LandingPageState
import theme.AppTheme

@Composable
internal fun LandingPageDefaultContent(
    state: LandingPageState,
    actions: LandingPageActionsVo,
    user: UserState?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Delivery method row is shown only when user data is available
        if (user != null) {
            val isDeliveryMethodSet = user.isDeliveryMethodSet
            DeliveryMethodRow(
                user.deliveryMethod,
                isDeliveryMethodSet,
                actions.onChangeDeliveryMethod
            )
        }

        // Only this inner column scrolls, so the delivery row above it stays in place while
        // everything else moves. Each child is separated by spacing.medium, and the column gets
        // more padding at the bottom (large) than at the top (medium).
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    bottom = AppTheme.spacing.large,
                    top = AppTheme.spacing.medium
                ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
        ) {
            // The horizontal screen padding is applied to the placeholder only. This column gives
            // ModularPage no horizontal padding of its own.
            ProductSearchPlaceholder(
                onClick = actions.onSearchClick,
                modifier = Modifier
                    .padding(horizontal = AppTheme.spacing.screenHorizontal)
                    .fillMaxWidth()
            )

            ModularPage(
                state = state,
                actions = actions
            )
        }
    }
}
