/*
 * Two Compose buttons built on Material3 Button with the design-system button shape and default
 * padding: one shows a text label or a progress spinner, the other only an icon. The caller's
 * ButtonColors is turned into Material colors through buttonColors. The text variant passes its
 * loading flag to that call, and the icon variant does not.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.design.ButtonColors
import app.design.DesignSystem
import cz.pelvalin.flow.rossmann.ui.components.progress.CompactCircularProgressIndicator

@Composable
fun FilledButton(
    text: String,
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    uppercase: Boolean = true,
    loading: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(
        DesignSystem.dimensions.horizontalPadding,
        DesignSystem.dimensions.verticalPadding
    ),
) {
    val shape = DesignSystem.shapes.button
    // The loading flag goes to buttonColors, so the color set can depend on whether the spinner is
    // showing.
    val buttonColors = colors.buttonColors(loading)
    Button(
        onClick = onClick,
        modifier = modifier,
        // No clicks while the progress indicator is shown
        enabled = enabled && !loading,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        if (loading) {
            // The spinner uses colors.contentColor, the same ButtonColors value passed in for the
            // label.
            CompactCircularProgressIndicator(colors.contentColor)
        } else {
            Text(
                text = if (uppercase) text.uppercase() else text,
                style = DesignSystem.typography.button
            )
        }
    }
}

/**
 * This icon-only variant has no loading or uppercase option, so enabled goes to Button unchanged.
 */
@Composable
fun FilledButton(
    icon: Int,
    onClick: () -> Unit,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        DesignSystem.dimensions.horizontalPadding,
        DesignSystem.dimensions.verticalPadding
    ),
) {
    val shape = DesignSystem.shapes.button
    val buttonColors = colors.buttonColors()
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = contentPadding,
    ) {
        // icon is a drawable resource id. A null contentDescription means accessibility services
        // do not announce the icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
        )
    }
}
