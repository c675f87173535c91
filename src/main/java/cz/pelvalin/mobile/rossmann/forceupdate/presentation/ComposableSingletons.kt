/*
 * Keeps three composable lambdas as single instances in nested objects: the root that hosts
 * force-update navigation with the current Android context, an empty top bar, and a scaffold
 * filled with sample data.
 */
package cz.pelvalin.mobile.rossmann.forceupdate.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cz.pelvalin.flow.rossmann.ui.components.topbar.EmptyTopAppbar
import state.ForceUpdateUiState

internal object ComposableSingletons {
    object ForceUpdateRootFragmentKt {
        val rootFragmentLambda: @Composable () -> Unit = {
            ForceUpdateNavHost(
                context = LocalContext.current,
            )
        }
    }

    object ForceUpdateScreenKt {
        @JvmField
        internal val emptyTopBarLambda: @Composable () -> Unit = {
            EmptyTopAppbar()
        }
        /**
         * Uses a fixed state and callbacks that ignore their input, so tapping a card or going
         * home does nothing here.
         */
        @JvmField
        internal val sampleScaffoldLambda: @Composable () -> Unit = {
            ForceUpdateScaffold(
                loading = ForceUpdateUiState("12345678", emptyList()),
                navigateToCard = { _, _ -> },
                navigateHome = { },
            )
        }
    }
}
