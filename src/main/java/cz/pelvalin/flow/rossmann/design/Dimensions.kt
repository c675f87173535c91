/*
 * Supplies default AppDimensions to composables through a static composition local.
 */
package cz.pelvalin.flow.rossmann.design

import androidx.compose.runtime.staticCompositionLocalOf
import app.design.AppDimensions

internal val LocalDimensions = staticCompositionLocalOf { AppDimensions() }
