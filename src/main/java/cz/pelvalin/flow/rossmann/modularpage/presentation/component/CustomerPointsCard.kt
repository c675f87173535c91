/*
 * Shows the customer's point balance as bold, centered accent text on a clickable ModularPageCard
 * with an accent background. The Int? overload turns the points into a string and delegates to the
 * String overload. The String overload does the layout and cuts the text to two lines with an
 * ellipsis.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import resources.R
import theme.AppTheme

@Composable
fun CustomerPointsCard(points: Int?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    CustomerPointsCard(
        text = getPointsText(points = points),
        onClick = onClick,
        modifier = modifier
    )
}

@Composable
private fun getPointsText(points: Int?): String {
    val context = LocalContext.current
    // A known count picks the plural form and puts the number into it, so 5 selects the form for 5
    // and fills in "5". A null count falls back to the plain label with no number.
    return if (points != null) {
        context.resources.getQuantityString(
            R.plurals.customer_points_plural,
            points,
            points
        ) ?: context.resources.getString(R.string.customer_points)
    } else {
        context.resources.getString(R.string.customer_points)
    }
}

/**
 * Layout overload that callers can also use directly with text they have already formatted.
 */
@Composable
fun CustomerPointsCard(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ModularPageCard(
        onClick = onClick,
        modifier = modifier,
        backgroundColor = AppTheme.colors.accentBackground,
        contentColor = AppTheme.colors.accent
    ) {
        Text(
            text = text,
            style = AppTheme.typography.body.copy(
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
