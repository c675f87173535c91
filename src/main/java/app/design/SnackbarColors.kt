/*
 * Groups one UiColor for each snackbar kind: warning, success and info.
 */
package app.design

data class SnackbarColors(
    val warning: UiColor,
    val success: UiColor,
    val info: UiColor,
)
