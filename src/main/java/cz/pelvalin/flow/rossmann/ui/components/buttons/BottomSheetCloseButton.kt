/*
 * Renders a close icon inside an IconButton that passes each tap straight to the caller's
 * onCloseClick callback.
 */
package cz.pelvalin.flow.rossmann.ui.components.buttons

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import resources.R

@Composable
fun BottomSheetCloseButton(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
) {
    IconButton(
        onClick = onCloseClick,
        modifier = modifier,
    ) {
        // No content description is set, and the default Unspecified tint leaves the drawable's
        // own colours untouched.
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = color
        )
    }
}
