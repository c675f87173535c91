/*
 * Holds the corner shapes used by components: three stored shapes, with many alias getters mapped
 * onto them.
 */
package app.design

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class Shapes(
    val card: Shape = RoundedCornerShape(12.dp),
    val cardSmall: Shape = RoundedCornerShape(8.dp),
    val buttonShape: Shape = RoundedCornerShape(8.dp),
) {
    /**
     * Aliases are computed getters, so copy(cardSmall = x) also changes every alias of cardSmall,
     * such as small, textField, searchField and image.
     */
    val button get() = buttonShape
    val small get() = cardSmall
    val smallExtraRounded get() = cardSmall
    val textField get() = cardSmall
    val searchField get() = cardSmall
    val image get() = cardSmall
    val medium get() = card
    val large get() = card
    val screen get() = card
    val bottomSheet get() = card
}
