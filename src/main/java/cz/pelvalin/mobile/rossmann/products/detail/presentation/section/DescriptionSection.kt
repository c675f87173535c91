/*
 * Renders a product's texts as a stack of expandable cards whose bodies are HTML in the theme's
 * body color and typography. An optional title card comes first and opens expanded, then one card
 * per description follows in list order.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.text.HtmlText
import cz.pelvalin.mobile.rossmann.products.detail.presentation.component.expandableCard
import model.ProductDescription
import strings.PromotionItem
import theme.AppTheme

@Composable
fun DescriptionSection(
    title: String?,
    descriptions: List<ProductDescription>,
    modifier: Modifier = Modifier,
) {
    // A null title skips this card. The heading is always the fixed description-title resource,
    // and the title string appears only as the HTML body.
    if (title != null) {
        expandableCard(
            titleText = stringResource(PromotionItem.descriptionTitle),
            content = {
                HtmlText(
                    html = title,
                    modifier = Modifier.h(),
                    color = AppTheme.colorScheme.bodyText,
                    typography = AppTheme.typography.body,
                )
            },
            modifier = modifier,
            isInitialExpanded = true,
        )
    }
    // An empty list adds no cards. For example, a null title and two descriptions give exactly two
    // cards.
    val iterator: Iterator<ProductDescription> = descriptions.iterator()
    while (iterator.hasNext()) {
        val description: ProductDescription = iterator.next()
        // These cards do not set isInitialExpanded. Each takes its heading from the entry's string
        // resource, and every card gets the same modifier.
        expandableCard(
            titleText = stringResource(description.titleRes),
            content = {
                HtmlText(
                    html = description.text,
                    modifier = Modifier.h(),
                    color = AppTheme.colorScheme.bodyText,
                    typography = AppTheme.typography.body,
                )
            },
            modifier = modifier,
        )
    }
}
