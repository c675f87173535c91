/*
 * Draws a clickable card with an optional background image, an optional icon and optional bold
 * text, with the icon and text stacked and centred on top of the image. The image is placed first
 * and the column after it, so the icon and text paint over the image inside ModularPageCard. The
 * icon string holds the image data itself rather than an address: its bytes are wrapped in a
 * ByteBuffer and handed to Coil's painter. The icon is then tinted with contentColor, the same
 * colour used for the text.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import cz.pelvalin.flow.rossmann.design.LocalColors
import java.nio.ByteBuffer
import theme.AppTheme

/**
 * Může obsahovat text a ikonu.
 *
 * @param text Text buttonu. Může být null nebo prázdný.
 * @param onClick Akce po kliknutí.
 * @param modifier Modifier.
 * @param iconData Data ikony.
 * @param imageData Obrázek na pozadí.
 * @param contentColor Barva textu a ikony.
 * @param backgroundColor Barva pozadí.
 */
@Composable
fun GenericButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconData: String? = null,
    imageData: String? = null,
    contentColor: Color = LocalContentColor.current,
    backgroundColor: Color = LocalColors.current.primary,
) {
    // onClick and modifier are passed by position, so they must stay the first two parameters of
    // ModularPageCard.
    ModularPageCard(
        onClick,
        modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
    ) {
        // Pozadí (obrázek)
        AsyncImage(
            model = imageData,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The column uses small spacing and centres its items vertically, so when only the icon or
        // only the text is present, that one item sits in the middle.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(AppTheme.spacing.small),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // When iconData is null or blank, no painter is created and no icon is drawn.
            if (!iconData.isNullOrBlank()) {
                // Ikona z dat v řetězci
                val svgBytes = iconData.toByteArray()
                val painter = rememberAsyncImagePainter(
                    model = ByteBuffer.wrap(svgBytes)
                )

                Icon(
                    painter = painter,
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(AppTheme.spacing.iconSize),
                    tint = contentColor
                )
            }

            // Null or blank text draws nothing, so a button can show just an icon or just an
            // image. Text longer than two lines is cut off with an ellipsis.
            if (!text.isNullOrBlank()) {
                Text(
                    text = text,
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.label.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
