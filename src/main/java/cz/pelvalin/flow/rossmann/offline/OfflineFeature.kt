/*
 * Hosts the offline navigation graph, which starts at the info screen and moves to a customer card
 * screen with the EAN code carried in the route.
 */
package cz.pelvalin.flow.rossmann.offline

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.mobile.rossmann.club.customer.presentation.CustomerCardScreen

@Composable
fun OfflineFeature(
  onBecameOnline: () -> Unit
) {
  val navController = rememberNavController()

  NavHost(
    navController,
    route = "offline",
    startDestination = "info"
  ) {
    // Calls onBecameOnline only when the reported state is Online; any other state keeps the user
    // here.
    composable("info") {
      OfflineScreen(
        onCustomerCardClick = { navController.navigate("customer-card/$it") },
        onNetworkState = { state ->
          if (state == NetworkState.Online)
            onBecameOnline()
        }
      )
    }

    // requireNotNull throws if the eanCode route argument is missing, and going back pops this
    // entry off the stack.
    composable("customer-card/{eanCode}") { navBackStackEntry ->
      val eanCode = requireNotNull(navBackStackEntry.arguments?.getString("eanCode"))
      CustomerCardScreen(
        ean = eanCode,
        onNavigateBack = { navController.popBackStack() }
      )
    }
  }
}
