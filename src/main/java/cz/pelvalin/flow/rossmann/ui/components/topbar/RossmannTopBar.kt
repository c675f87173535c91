package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cz.pelvalin.flow.rossmann.R
import app.design.RossmannDesignSystem

/**
 * Reusable TopAppBar component that displays the title, or the application logo when there is no title.
 *
 * @param title Text displayed in the bar; the logo is shown instead when it is null or blank
 * @param modifier Modifier for styling
 * @param navigationIcon Navigation (back) button, empty by default
 * @param actions Actions, empty by default
 * @param windowInsets TopAppBar window insets
 * @param colors TopAppBar colors
 * @param scrollBehavior Optional TopAppBar scroll behavior
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RossmannTopBar(
    title: String? = null,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = `ComposableSingletons$RossmannTopBarKt`.emptyTopBarLambda,
    actions: @Composable RowScope.() -> Unit = `ComposableSingletons$RossmannTopBarKt`.actionsLambda,
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = RossmannDesignSystem.colors.toolbarBackground
    ),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // Every parameter but the title is passed straight through. A null scrollBehavior means the
    // bar does not react to scrolling.
    TopAppBar(
        title = {
            if (!title.isNullOrBlank()) {
                // Smart cast: title cannot be null here because the check above excludes null.
                Text(title)
            } else {
                // The logo's height equals the design system's toolbar height. Its width is not
                // set here.
                Image(
                    painter = painterResource(id = R.drawable.ic_logo),
                    contentDescription = "toolbar logo",
                    modifier = Modifier.height(RossmannDesignSystem.dimensions.toolbarHeight)
                )
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}
