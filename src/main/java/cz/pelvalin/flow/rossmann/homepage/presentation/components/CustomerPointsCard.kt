/*
 * Two overloads draw a tappable homepage card with surface colors and centered text that is cut
 * with an ellipsis after two lines. The Int? overload turns the points count into a localized
 * string through getPointsText and passes it to the String overload.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import design.DesignSystem
import cz.pelvalin.flow.rossmann.R

@Composable
fun CustomerPointsCard(
    points: Int?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val pointsText: String = getPointsText(points = points)
    CustomerPointsCard(text = pointsText,  onClick = onClick, modifier = modifier)
}

@Composable
fun CustomerPointsCard(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    HomepageCard(
        onClick, modifier, DesignSystem.colors.surface, DesignSystem.colors.onSurface
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DesignSystem.typography.body
        )
    }
}

@Composable
private fun getPointsText(points: Int?): String {
    val context: Context = LocalContext.current
    val resources: Resources = context.getResources()
    // A null count shows its own message instead of a number.
    return if (points == null) {
        resources.getString(R.string.hp_tile_points_null)
    } else {
        // The count picks the plural form and is also the format argument, so 5 selects the form
        // for that quantity and fills in 5.
        val text: String? = resources.getQuantityString(R.plurals.hp_tile_points, points, points)
        text ?: resources.getString(R.string.hp_tile_points_null)
    }
}
