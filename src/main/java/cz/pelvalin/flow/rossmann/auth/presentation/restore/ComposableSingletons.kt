/*
 * Holds two composable lambdas as static fields of nested singleton objects, so that the same
 * lambda instance is reused instead of being created again on each call. One draws a snackbar
 * padded by the theme's horizontal padding; the other draws the restore-password view.
 */
package cz.pelvalin.flow.rossmann.auth.presentation.restore

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import model.RestorePasswordState
import theme.AppTheme

internal object ComposableSingletons {
    object RestorePasswordViewKt {
        @JvmField
        val snackbarLambda: @Composable (SnackbarData) -> Unit = {
            Snackbar(
                snackbarData = it,
                modifier = Modifier.padding(horizontal = AppTheme.dimensions.horizontalPadding),
            )
        }

        /**
         * Draws the view with an empty state, no back button and callbacks that ignore their
         * input.
         */
        @JvmField
        val viewLambda: @Composable () -> Unit = {
            RestorePasswordView(
                showBack = false,
                state = RestorePasswordState.Companion.empty(),
                onClick = { },
                onAction = { },
                onTextChanged = { },
            )
        }
    }
}
