/*
 * Gives screens one entry point for theme values: each composable getter reads the matching Local
 * holder at the call site, so its result follows whatever the surrounding composition supplies.
 * Several property names return the same holder, and the nested objects add fixed paddings and two
 * shortcut text styles.
 */
package app.design

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.design.LocalColors
import cz.pelvalin.flow.rossmann.design.LocalDimensions
import cz.pelvalin.flow.rossmann.design.LocalShapes
import cz.pelvalin.flow.rossmann.design.LocalTypography

object DesignSystem {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    /**
     * The name is fully qualified because inside this object the bare name Typography means the
     * nested object below, not the data class.
     */
    val typography: app.design.Typography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val dimensions: AppDimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    // The other names the screens read the same values under
    val colorScheme: AppColors @Composable @ReadOnlyComposable get() = LocalColors.current
    val color: AppColors @Composable @ReadOnlyComposable get() = LocalColors.current
    val dimens: AppDimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val spacing: AppDimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val spacings: AppDimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val margin: AppDimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current
    val sizes: AppDimensions @Composable @ReadOnlyComposable get() = LocalDimensions.current

    /**
     * These are plain dp constants that are not read from the composition, so they stay the same
     * under any provided theme.
     */
    object Paddings {
        val Horizontal = 16.dp
        val CardHorizontal = 8.dp
        val CardVertical = 8.dp
    }

    /**
     * DesignSystem.Typography.BodyL and DesignSystem.typography.BodyL both resolve to
     * FiraSans16R20 of the current typography.
     */
    object Typography {
        val BodyL: TextStyle @Composable @ReadOnlyComposable get() = LocalTypography.current.BodyL
        val Caption: TextStyle @Composable @ReadOnlyComposable get() = LocalTypography.current.Caption
    }
}

typealias RossmannDesignSystem = DesignSystem
typealias AppDesignSystem = DesignSystem
