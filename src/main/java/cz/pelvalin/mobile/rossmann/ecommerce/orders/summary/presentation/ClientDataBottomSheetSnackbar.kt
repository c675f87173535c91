package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/**
 * Keeping the lambda in an object means every use passes the same instance instead of building a
 * new one.
 */
object ClientDataBottomSheetSnackbar {
    // Snackbar of the client data bottom sheet, padded horizontally by the theme's dimension.
    val snackbar: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(
            data,
            Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
        )
    }
}
