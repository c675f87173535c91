/*
 * Renders the product detail screen as a Scaffold with a back-navigating top bar and a body chosen
 * by the state's status. Loading, error and content states each get their own composable. Each one
 * receives the Scaffold's inner padding plus the horizontal screen padding. Only the content
 * composable also gets the user and the full actions object.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.topbar.NavigationTopBar
import cz.pelvalin.mobile.rossmann.products.detail.presentation.vo.ProductDetailActionsVo
import cz.pelvalin.mobile.rossmann.user.domain.UserState
import resources.R
import state.ProductDetailState
import state.ProductDetailStatus
import theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailScreen(
    state: ProductDetailState,
    user: UserState?,
    actions: ProductDetailActionsVo,
    modifier: Modifier = Modifier
) {
    // The top bar and the body share the theme background colour, so the bar blends into the
    // content instead of standing out.
    Scaffold(
        modifier = modifier,
        topBar = {
            NavigationTopBar(
                title = stringResource(R.string.product_detail_title),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppTheme.colors.background,
                    titleContentColor = Color.Black
                ),
                navigationIcon = R.drawable.ic_arrow_back,
                onNavigateBack = actions.onNavigateBack
            )
        },
        containerColor = AppTheme.colors.background
    ) { contentPadding ->
        val paddedModifier = Modifier.padding(contentPadding)
        // Any status not matched by the branches below falls through to the else branch and leaves
        // the body empty.
        when (state.status) {
            ProductDetailStatus.Loading -> {
                ProductDetailLoadingContent(
                    modifier = paddedModifier
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                )
            }

            // Default, Success and Refreshing share one layout, so a refresh keeps the current
            // content on screen. Here the Scaffold padding and the horizontal screen padding go in
            // separate modifiers. This lets the content composable choose which of its parts get
            // the side padding.
            ProductDetailStatus.Default, ProductDetailStatus.Success, ProductDetailStatus.Refreshing -> {
                ProductDetailDefaultContent(
                    state = state,
                    user = user,
                    actions = actions,
                    modifier = paddedModifier,
                    contentModifier = Modifier
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                )
            }

            // Only the retry callback is passed, so the error view needs no product state or user
            // data.
            ProductDetailStatus.Error -> {
                ProductDetailErrorContent(
                    onTryAgain = actions.onTryAgain,
                    modifier = paddedModifier
                        .padding(horizontal = AppTheme.dimens.screenPadding)
                )
            }

            else -> Unit
        }
    }
}
