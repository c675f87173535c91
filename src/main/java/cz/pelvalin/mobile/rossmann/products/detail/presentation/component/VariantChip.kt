/*
 * Draws a selectable chip for one product variant: an optional round colour swatch followed by an
 * optional text label, inside a card outlined in the primary colour when selected. The swatch
 * colour, border and card colours are worked out first from the variant's colorHex, its disabled
 * flag and the selected argument. The card then lays them out in a padded row. A disabled variant
 * keeps its swatch, but the swatch is painted in the theme's disabled colour with a diagonal line
 * across it, and the label takes the card's disabled content colour.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.component

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.design.cardShape
import model.Variant
import theme.AppTheme

private val borderWidth = 1.dp
private val chipHeight = 20.dp
/**
 * 16.dp + 20.dp = 36.dp. The card uses this as its fixed height, so the centred 20.dp swatch has
 * 8.dp above and below it.
 */
private val chipWidth = 16.dp + chipHeight

@Composable
fun VariantChip(
    variant: Variant,
    selected: Boolean,
    onVariantClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val variantLabel = variant.value
    // This is null when colorHex is null, which drops the swatch. Otherwise parseColor turns the
    // string into a colour and throws IllegalArgumentException for a string it cannot parse. A
    // disabled variant never reaches the parse and gets the theme's disabled colour instead.
    val colorLabel =
        variant.colorHex?.let {
            if (!variant.disabled) {
                Color(AndroidColor.parseColor(it))
            } else {
                AppTheme.colors.disabled
            }
        }
    // A null border leaves the card without an outline; only a selected chip gets the 1.dp primary
    // stroke.
    val border =
        if (selected) {
            BorderStroke(borderWidth, AppTheme.colors.primary)
        } else {
            null
        }
    // This is kept in a variable because the label later reads both its contentColor and its
    // disabledContentColor.
    val colors = CardDefaults.cardColors().copy(containerColor = AppTheme.colors.background)
    Card(
        modifier = modifier.cardShape().height(chipWidth).clickable(onClick = onVariantClick),
        colors = colors,
        border = border,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.horizontal),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxHeight().padding(horizontal = AppTheme.dimens.horizontal),
        ) {
            if (colorLabel != null) {
                // The colour is read here, during composition, because the Canvas draw block is
                // not composable and cannot read AppTheme.
                val lineColor = AppTheme.colors.background

                Surface(
                    color = colorLabel,
                    shape = CircleShape,
                    modifier = Modifier.size(chipHeight),
                ) {
                    if (variant.disabled) {
                        // Diagonal strike-through over the colour swatch of a disabled variant.
                        Canvas(modifier = Modifier.size(chipHeight)) {
                            // The line runs from the top-right to the bottom-left corner of the
                            // 20.dp swatch, in the background colour, so it looks like a cut
                            // through the swatch.
                            drawLine(
                                color = lineColor,
                                start = Offset(size.width, 0f),
                                end = Offset(0f, size.height),
                            )
                        }
                    }
                }
            }
            // When both value and colorHex are null, the chip is an empty padded card.
            if (variantLabel != null) {
                Text(
                    text = variantLabel,
                    color =
                        if (!variant.disabled) {
                            colors.contentColor
                        } else {
                            colors.disabledContentColor
                        },
                    style = AppTheme.typography.label,
                )
            }
        }
    }
}
