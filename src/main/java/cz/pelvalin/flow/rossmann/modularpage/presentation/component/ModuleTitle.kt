/*
 * Draws a full-width, padded header row with a single-line title that ellipsizes. A clickable
 * action text may follow the title at the end of the row.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import theme.AppTheme

@Composable
fun ModuleTitle(
    title: String,
    modifier: Modifier = Modifier,
    @StringRes actionTextRes: Int? = null,
    onActionClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title only the width the action leaves over, so a long title is cut
        // off rather than pushing the action out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title,
        )
        // The action shows only when both the text resource and the handler are given; passing
        // just one shows nothing.
        if (onActionClick != null && actionTextRes != null) {
            ClickableText(
                textId = actionTextRes,
                onClick = onActionClick,
            )
        }
    }
}
