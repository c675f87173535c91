/*
 * Holds one shared float default: the value Dimens.dp gives for 100.
 */
package app.constants

import ui.Dimens

object DefaultValues {

    val defaultValue: Float = Dimens.dp(100)

}
