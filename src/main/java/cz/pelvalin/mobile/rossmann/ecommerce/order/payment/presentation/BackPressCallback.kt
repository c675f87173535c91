package cz.pelvalin.mobile.rossmann.ecommerce.order.payment.presentation

import androidx.activity.OnBackPressedCallback

/**
 * Enabled from construction, so every back press is consumed here.
 */
internal class BackPressCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        // Intentionally empty: back presses are consumed on this screen
    }
}
