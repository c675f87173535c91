/*
 * Each name is a separate Compose Dp constant, so names that share a value are not linked:
 * changing a step means editing every name that holds it. The class takes no input, so every
 * instance holds the same values.
 */
package app.design

import androidx.compose.ui.unit.dp

/**
 * Spacing and size tokens on a 4 dp grid; the screens name the same steps in several ways.
 */
class AppDimensions {
    /**
     * 4 dp, one grid step.
     */
    val tiny = 4.dp
    val extraSmall = 4.dp
    val extraSmallInterval = 4.dp
    val textSpacing = 4.dp

    val small = 8.dp
    val sm = 8.dp
    val spacingSmall = 8.dp
    val smallSpacing = 8.dp
    val smallInterval = 8.dp
    val item = 8.dp
    val itemGap = 8.dp
    val itemSpacing = 8.dp
    val betweenItems = 8.dp
    val iconSpacing = 8.dp
    val cardSpacing = 8.dp
    val textPadding = 8.dp
    val incidentMargin = 8.dp

    /**
     * 12 dp, three grid steps.
     */
    val verticalPadding = 12.dp
    val verticalSpacing = 12.dp

    val medium = 16.dp
    val md = 16.dp
    val m = 16.dp
    val default = 16.dp
    val standard = 16.dp
    val spacing = 16.dp
    val spacing400 = 16.dp
    val spacingMedium = 16.dp
    val mediumInterval = 16.dp
    val margin = 16.dp
    val padding = 16.dp
    val contentPadding = 16.dp
    val cardPadding = 16.dp
    val itemPadding = 16.dp
    val container = 16.dp
    val horizontal = 16.dp
    val vertical = 16.dp
    val horizontalPadding = 16.dp
    val horizontalSpacing = 16.dp
    val screenPadding = 16.dp
    val screenHorizontal = 16.dp
    val screenVertical = 16.dp
    val screenHorizontalPadding = 16.dp
    val screenVerticalPadding = 16.dp
    val snackbarHorizontal = 16.dp
    val sheetHorizontal = 16.dp
    val sheetTitleBottom = 16.dp
    val headerSpacing = 16.dp
    val topSpacing = 16.dp
    val topPadding = 16.dp
    val bottom = 16.dp
    val bottomPadding = 16.dp
    val bottomSpacing = 16.dp
    val barcodeEndPadding = 16.dp
    /**
     * A size rather than a spacing, and it equals the 16 dp step.
     */
    val iconSizeSmall = 16.dp

    val large = 24.dp
    val lg = 24.dp
    val l = 24.dp
    val spacingLarge = 24.dp
    val largeSpacing = 24.dp
    val largeInterval = 24.dp
    val section = 24.dp
    val sectionGap = 24.dp
    val sectionSpacing = 24.dp
    val sheetBottom = 24.dp
    val iconSize = 24.dp
    val x6 = 24.dp

    /**
     * 32 dp, eight steps; toolbarHeight shares this value.
     */
    val extraLarge = 32.dp
    val xl = 32.dp
    val extraBottomSpacing = 32.dp
    val contentBottomPadding = 32.dp
    val toolbarHeight = 32.dp

    /**
     * These sizes lie above the spacing scale: 48 dp is twelve steps and 64 dp is sixteen.
     */
    val height = 48.dp
    val logoSize = 64.dp
}
