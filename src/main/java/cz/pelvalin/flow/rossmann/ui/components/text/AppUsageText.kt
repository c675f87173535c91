/*
 * Shows a centered consent sentence built from string resources, in which the terms-of-use and
 * terms-and-conditions phrases are uppercased, underlined and clickable. Each phrase sits inside a
 * string annotation keyed by a tag. The click handler looks up annotations at the tapped character
 * offset and calls the callback for the matching tag. A tap on the surrounding words matches no
 * annotation and does nothing.
 */
package cz.pelvalin.flow.rossmann.ui.components.text

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import resources.R
import theme.AppTheme

private val TopPadding = 2.dp

@Composable
fun AppUsageText(
    onTermsOfUseClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // These tags link pushStringAnnotation to the lookups in onClick and must stay identical in
    // both places; the annotation values are never read.
    val terms = "terms_and_conditions"
    val tou = "terms_of_use"
    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.app_usage_intro) + " ")

        pushStringAnnotation(tag = tou, annotation = "terms of use")
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.app_usage_terms_of_use).uppercase())
        }
        // Ends the terms-of-use annotation, because withStyle pops only its own style; without
        // this, the text after the phrase would also trigger onTermsOfUseClick.
        pop()

        append(" ${stringResource(R.string.app_usage_and)} ")

        pushStringAnnotation(tag = terms, annotation = "terms and conditions")
        withStyle(
            style = SpanStyle(
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(stringResource(R.string.app_usage_terms_and_conditions).uppercase())
        }
        pop()

        append(" ${stringResource(R.string.app_usage_outro)}")
    }

    ClickableText(
        modifier = modifier.padding(
            top = TopPadding,
            bottom = AppTheme.dimensions.spacingLarge
        ),
        text = annotatedString,
        style = AppTheme.typography.bodySmall.copy(
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(tag = tou, start = offset, end = offset)
                .firstOrNull()?.let {
                    // The lookup uses start equal to end, so only annotations covering the tapped
                    // offset match. The connecting word keeps the two phrases apart, so a tap
                    // fires at most one callback.
                    onTermsOfUseClick()
                }

            annotatedString.getStringAnnotations(tag = terms, start = offset, end = offset)
                .firstOrNull()?.let {
                    onTermsAndConditionsClick()
                }
        }
    )
}
