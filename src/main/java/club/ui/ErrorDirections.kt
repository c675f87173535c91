package club.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.pelvalin.mobile.rossmann.R

/** The main graph's global action to the network failure screen. */
object ErrorDirections {
    fun toNetworkFail(): NavDirections = ActionOnlyNavDirections(R.id.to_network_fail)
}
