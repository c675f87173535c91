/*
 * Renders a Material 3 top app bar whose only action is a navigation icon button, with an optional
 * text title. The caller supplies the click handler; the icon, tint, insets and colors can each be
 * overridden.
 */
package cz.pelvalin.flow.rossmann.ui.components.topbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import colors.ColorTokens
import icons.NavigationDefaults
import theme.AppTheme

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3. Insets default to
 * zero, so the bar adds no system-bar padding unless the caller passes insets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarWithNavigation(
    onNavigateClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes navigationIcon: Int = NavigationDefaults.menuIcon,
    iconTint: Color = ColorTokens.iconTint,
    windowInsets: WindowInsets = WindowInsets(0, 0, 0, 0),
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = ColorTokens.barBackground)
) {
    // A null title leaves the title slot empty.
    TopAppBar(
        title = { title?.let { Text(text = it) } },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onNavigateClick) {
                // The icon is sized by the theme's x6 dimension rather than the button's default
                // icon size.
                Icon(
                    painter = painterResource(navigationIcon),
                    contentDescription = null,
                    modifier = Modifier.size(AppTheme.dimens.x6),
                    tint = iconTint,
                )
            }
        },
        windowInsets = windowInsets,
        colors = colors
    )
}
