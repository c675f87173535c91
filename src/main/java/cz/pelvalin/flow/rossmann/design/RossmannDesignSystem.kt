/*
 * Wraps UI content in the brand theme by providing the colour set, a default content colour, a
 * ripple indication and a markdown link colour.
 */
package cz.pelvalin.flow.rossmann.design

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import cz.pelvalin.flow.rossmann.ui.components.markdown.LocalMarkdownStyles
import markdown.MarkdownStyle

@Composable
fun RossmannDesignSystem(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The arguments read LocalColorScheme.current from the enclosing scope before this provider
    // applies, so they see the outer or default value, which here matches rossmannColors.
    CompositionLocalProvider(
        LocalColorScheme provides rossmannColors,
        LocalContentColor provides LocalColorScheme.current.text,
        LocalIndication provides ripple(),
        LocalMarkdownStyles provides MarkdownStyle(
            linkColor = LocalColorScheme.current.background
        )
    ) {
        // MaterialTheme sits inside the provider so that Material components get materialColors.
        MaterialTheme(
            colorScheme = materialColors,
            content = content
        )
    }
}
