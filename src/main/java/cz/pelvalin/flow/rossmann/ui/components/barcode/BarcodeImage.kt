package cz.pelvalin.flow.rossmann.ui.components.barcode

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import barcode.BarcodeRenderer
import barcode.BarcodeFormat
import barcode.fromString

import app.barcode.BarcodeGenerator

import theme.AppTheme

// Shown until the barcode has been rendered, or when rendering yields nothing.
private val placeholderPainter = ColorPainter(Color.Transparent)

@Composable
fun BarcodeImage(
    value: String,
    format: String,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.foreground,
    rotation: BarcodeRotation = BarcodeRotation.NORMAL,
    renderer: BarcodeRenderer = BarcodeGenerator
) {
    var painter by remember { mutableStateOf<Painter>(placeholderPainter) }
    // Stays 0×0 until the first layout pass, so the first render gets a zero size and runs again
    // at the measured size.
    var size by remember { mutableStateOf(IntSize(0, 0)) }

    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.onGloballyPositioned { size = it.size }
    )

    // Re-renders, cancelling any unfinished render, when the value, the parsed format, the
    // measured size, the colour or the rotation changes; format strings that parse to the same
    // format keep the current image.
    LaunchedEffect(value, BarcodeFormat.fromString(format), size, color, rotation) {
        withContext(Dispatchers.Default) {
            painter =
                renderer.render(value, format, color, size, rotation) ?: placeholderPainter
        }
    }
}
