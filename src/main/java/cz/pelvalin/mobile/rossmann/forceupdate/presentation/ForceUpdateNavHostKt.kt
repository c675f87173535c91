/*
 * Builds the navigation graph for the force-update flow, which starts at the update screen and
 * lets the user open a customer card. Tapping a card navigates to the customer route, with the EAN
 * code and anonymity flag carried as route arguments. Tapping update opens the given URL in
 * whatever app handles it. The customer destination reads those arguments back and throws at once
 * if either is missing.
 */
package cz.pelvalin.mobile.rossmann.forceupdate.presentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import common.Destination
import cz.pelvalin.mobile.rossmann.club.customer.presentation.CustomerCardScreen

@Composable
internal fun ForceUpdateNavHost(
    context: Context
) {
    // The controller is remembered, so the same back stack is kept across recompositions.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = Destination.Start.route,
        route = "force-update",
    ) {
        // ************************ Start *********************
        composable(
            route = Destination.Start.route,
        ) {
            ForceUpdateScreen(
                onCustomerCardClick = { eanCode, isAnonymous ->
                    navController.navigate(
                        Destination.Customer.createRoute(
                            eanCode = eanCode,
                            isAnonymous = isAnonymous,
                        )
                    )
                },
                onUpdateClick = { url ->
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            ).apply {
                                // The passed context need not be an Activity, and starting an
                                // activity from a non-Activity context requires a new task.
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        )
                    } catch (e: ActivityNotFoundException) {
                        // No handler for this address (e.g. the store link has not loaded yet).
                    }
                }
            )
        }
        // ************************ Customer *********************
        composable(
            route = Destination.Customer.route,
        ) { navBackStackEntry ->
            val eanCode = navBackStackEntry.arguments?.getString("eanCode")
                ?: throw IllegalArgumentException("Required value was null.")
            // Route arguments arrive as strings; toBoolean gives true only for "true", ignoring
            // case, and false for any other text.
            val isAnonymous = navBackStackEntry.arguments?.getString("isAnonymous")?.toBoolean()
                ?: throw IllegalArgumentException("Required value was null.")
            // Going back pops this entry, which returns to the update screen beneath it.
            CustomerCardScreen(
                ean = eanCode,
                onNavigateBack = { navController.popBackStack() }
            )
        }
    }
}
