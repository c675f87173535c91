/*
 * Supplies a fragment's arguments Bundle on demand and throws IllegalStateException when the
 * fragment has no arguments.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.payment.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
