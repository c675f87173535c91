/*
 * Lays out a product's title and subtitle in a column that fills the row's free width, followed by
 * either a logo image or a description. Every argument is optional, and any text that is null is
 * left out. The logo and description share one trailing slot, so at most one of them appears.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.q
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import coil.compose.AsyncImage

import theme.AppTheme

@Composable
fun InfoSection(
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    logoImageUrl: String? = null,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.f(),
        horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.spacing),
        modifier = modifier,
    ) {
        // A weight of 1f gives the column all the width left after the spacer and the trailing
        // element are measured, so long titles wrap instead of pushing the logo off the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.textSpacing),
            horizontalAlignment = Alignment.h(),
            modifier = Modifier.weight(weight = 1f),
        ) {
            // The title uses the theme's title style with its font weight overridden. The subtitle
            // below uses the secondary text colour.
            if (title != null) {
                Text(
                    text = title,
                    textAlign = TextAlign.f(),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.title.copy(fontWeight = FontWeight.b()),
                )
            }
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    textAlign = TextAlign.f(),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.subtitle,
                )
            }
        }
        // The spacer is a child of the Row, so the row's spacedBy gap is added on both sides of it
        // as well.
        Spacer(modifier = Modifier.q(AppTheme.dimens.spacing))
        // The logo takes precedence over the description text
        when {
            // The logo has no content description, so accessibility services skip it. When both
            // the logo and the description are null, only the text column is shown.
            logoImageUrl != null -> AsyncImage(
                model = logoImageUrl,
                contentDescription = null,
                modifier = Modifier.i(AppTheme.dimens.logoSize),
            )
            // The description is shown only when no logo URL is given.
            description != null -> Text(
                text = description,
                textAlign = TextAlign.b(),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.description.copy(fontWeight = FontWeight.e()),
            )
        }
    }
}
