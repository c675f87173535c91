/*
 * Draws a Material icon inside a padded, clickable box that acts as a button with an unbounded
 * ripple. The ripple radius is derived from the padding, and the click handler and content
 * description are passed straight through.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

@Composable
fun ClickableIcon(
    imageVector: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    contentPadding: PaddingValues = PaddingValues(6.dp)
) {

    // Direction is fixed to left-to-right instead of being read from the composition, so start
    // resolves to the left side and all four sides still feed the maximum.
    val layoutDirection = LayoutDirection.Ltr
    // With the default PaddingValues(6.dp), every side is 6.dp, so the maximum is 6.dp and the
    // ripple radius becomes 18.dp.
    val paddingMaxDp = maxOf(
        contentPadding.calculateStartPadding(layoutDirection),
        contentPadding.calculateBottomPadding(),
        contentPadding.calculateRightPadding(layoutDirection),
        contentPadding.calculateTopPadding()
    )

    // The unbounded ripple reaches past the icon by the largest of the paddings
    val rippleRadius = 12.dp + paddingMaxDp

    // clickable comes before padding in the chain, so the padded area also takes clicks and shows
    // the ripple.
    Box(
        modifier = Modifier
            .clickable(
                role = Role.Button,
                indication = ripple(bounded = false, radius = rippleRadius),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick
            )
            .padding(contentPadding)
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription
        )
    }
}
