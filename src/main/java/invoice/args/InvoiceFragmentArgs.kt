/*
 * Navigation arguments for the invoice screen; fromBundle rebuilds them and throws
 * IllegalArgumentException when a required value is wrong.
 */
package invoice.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class InvoiceFragmentArgs(
    val orderId: String,
    val orderNumber: String?
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName", "RemoveRedundantQualifierName")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceFragmentArgs {
            bundle.classLoader = InvoiceFragmentArgs::class.java.classLoader
            val orderId : String?
            if (bundle.containsKey("orderId")) {
                orderId = bundle.getString("orderId")
                if (orderId == null) {
                    throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderNumber : String?
            if (bundle.containsKey("orderNumber")) {
                orderNumber = bundle.getString("orderNumber")
            } else {
                throw IllegalArgumentException("Required argument \"orderNumber\" is missing and does not have an android:defaultValue")
            }
            return InvoiceFragmentArgs(orderId, orderNumber)
        }
    }
}
