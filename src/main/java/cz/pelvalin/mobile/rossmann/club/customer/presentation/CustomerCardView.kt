/*
 * Draws a customer code as one row: the digits as vertically turned text beside an EAN-13 barcode
 * image rotated by 270 degrees. The same string feeds both the text and the barcode encoder, so
 * the caller's value appears both as printed digits and as bars.
 */
package cz.pelvalin.mobile.rossmann.club.customer.presentation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import barcode.BarcodeFormat
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeImage
import cz.pelvalin.flow.rossmann.ui.components.barcode.BarcodeRotation
import cz.pelvalin.flow.rossmann.ui.components.text.verticalText
import app.design.RossmannDesignSystem
import app.barcode.encodeEan13

/**
 * ean13Code is passed unchanged to both children, and no length or digit check is made here.
 */
@Composable
fun CustomerCardView(
    ean13Code: String,
    modifier: Modifier = Modifier,
) {
    // Vertical centering keeps the narrow text level with the barcode, which fills the row's
    // height minus its end padding.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Text(
                text = ean13Code,
                style = RossmannDesignSystem.typography.barcodeText,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .verticalText()
                    .padding(RossmannDesignSystem.dimensions.textPadding),
            )
            BarcodeImage(
                value = ean13Code,
                format = BarcodeFormat.encodeEan13().key,
                contentDescription = "barcode",
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(end = RossmannDesignSystem.dimensions.barcodeEndPadding),
                rotation = BarcodeRotation.R270,
            )
        }
    )
}
