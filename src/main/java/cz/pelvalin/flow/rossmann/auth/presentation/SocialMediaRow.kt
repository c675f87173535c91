/*
 * Draws a centred horizontal row of rounded square icon tiles, one per SocialMediaItem, in list
 * order. Each tile's fill and outline depend on the item's optional background colour. Tapping a
 * tile calls that item's own onClick. An empty list gives an empty full-width row.
 */
package cz.pelvalin.flow.rossmann.auth.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import social.SocialMediaItem

import theme.AppTheme

/**
 * This is the fixed edge length of every tile, whatever the icon inside it.
 */
private val iconSize = 48.dp
private val borderWidth = 1.dp

@Composable
internal fun SocialMediaRow(
    socials: List<SocialMediaItem>,
    modifier: Modifier = Modifier,
) {
    // spacedBy with CenterHorizontally puts a fixed gap between tiles and centres the whole group
    // when it is narrower than the row.
    Row(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.mediumInterval, Alignment.CenterHorizontally),
        modifier = modifier.fillMaxWidth(),
    ) {
        socials.forEach {
            val sizeModifier = Modifier.size(iconSize)
            // There are three cases. A null colour gives only a borderPrimary outline. Any other
            // colour, except Color.Transparent, gives a filled background with no outline.
            // Color.Transparent gives the background plus a lineSecondary outline. For example, an
            // item with backgroundColor = Color.Transparent gets an invisible fill and a visible
            // border. Clip and clickable come after every branch, so the touch ripple stays inside
            // the rounded shape and the click area is the whole tile.
            val drawableModifier =
                (
                    it.backgroundColor?.let { backgroundColor ->
                        if (it.backgroundColor != Color.Transparent) {
                            sizeModifier.background(
                                color = backgroundColor,
                                shape = AppTheme.shapes.smallExtraRounded,
                            )
                        } else {
                            // A transparent background additionally gets an outline
                            sizeModifier
                                .background(
                                    color = backgroundColor,
                                    shape = AppTheme.shapes.smallExtraRounded,
                                ).border(
                                    width = borderWidth,
                                    color = AppTheme.colors.lineSecondary,
                                    shape = AppTheme.shapes.smallExtraRounded,
                                )
                        }
                    } ?: sizeModifier.border(
                        width = borderWidth,
                        color = AppTheme.colors.borderPrimary,
                        shape = AppTheme.shapes.smallExtraRounded,
                    )
                ).clip(AppTheme.shapes.smallExtraRounded)
                    .clickable(onClick = { it.onClick() })

            Box(modifier = drawableModifier) {
                // Color.Unspecified keeps the drawable's own colours instead of tinting it with
                // the content colour. A null contentDescription means no label is announced for
                // the icon.
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(it.icon),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
