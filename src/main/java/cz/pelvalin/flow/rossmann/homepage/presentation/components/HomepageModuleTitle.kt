/*
 * Lays out a one-row section header. The title takes the width left over and is cut to one
 * ellipsized line. An action label read from actionTextRes appears at the end only when a click
 * handler is given.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import cz.pelvalin.flow.rossmann.core.theme.AppTheme

@Composable
internal fun HomepageModuleTitle(title : String, @StringRes actionTextRes :  Int, onActionClick: (() -> Unit)? = null, modifier: Modifier = Modifier ) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(AppTheme.dimensions.spacing),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // weight(1f) lets the title fill only the space the action label leaves, so a long title
        // ellipsizes instead of pushing the label out of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.titleMedium
        )

        // With a null handler, actionTextRes is ignored.
        if(onActionClick != null) {
            ClickableText(actionTextRes, onClick = onActionClick)
        }

    }

}
