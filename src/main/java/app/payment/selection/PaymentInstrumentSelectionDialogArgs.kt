/*
 * Builds the navigation arguments for the payment instrument selection dialog from a Bundle,
 * requiring the preselection key to be present.
 */
package app.payment.selection

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentInstrumentSelectionDialogArgs(
    val preselection: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentInstrumentSelectionDialogArgs {
            bundle.classLoader = PaymentInstrumentSelectionDialogArgs::class.java.classLoader
            val __preselection: String?
            if (bundle.containsKey("preselection")) {
                __preselection = bundle.getString("preselection")
            } else {
                throw IllegalArgumentException("Required argument \"preselection\" is missing and does not have an android:defaultValue")
            }
            return PaymentInstrumentSelectionDialogArgs(__preselection)
        }
    }
}
