/*
 * Holds two fixed composable lambdas for the landing page: a top bar showing the localized
 * landing-page title, and a preview body that renders LandingPageScreen from sample state with the
 * Preview action set.
 */
package cz.pelvalin.mobile.rossmann.products.landingpage.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.topbar.TopBar
import cz.pelvalin.mobile.rossmann.products.landingpage.presentation.vo.LandingPageActionsVo
import resources.Strings
import state.LandingPageState
import theme.AppTheme

internal object ComposableSingletonsLandingPageScreenKt {
    /**
     * The container color follows AppTheme.colors.primary, while the title color is fixed to white
     * whatever the theme.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    val topBar: @Composable () -> Unit = {
        TopBar(
            stringResource(Strings.landingPageTitle),
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppTheme.colors.primary,
                titleContentColor = Color.White
            )
        )
    }

    @JvmField
    val previewContent: @Composable () -> Unit = {
        LandingPageScreen(
            LandingPageState.preview(),
            null,
            LandingPageActionsVo.Preview
        )
    }
}
