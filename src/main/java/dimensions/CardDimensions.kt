/*
 * Holds one fixed card height of 160 dp for layouts.
 */
package dimensions

import androidx.compose.ui.unit.dp

object CardDimensions {
    val height = 160.dp
}
