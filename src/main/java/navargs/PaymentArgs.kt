package navargs

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the payment gateway sheet: the gateway page, passed as "gatewayUrl" by the directions that open it. */
data class PaymentArgs(val url: Uri) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentArgs {
            bundle.classLoader = PaymentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val url = bundle.getParcelable<Uri>("gatewayUrl")
                ?: throw IllegalArgumentException("Required argument \"gatewayUrl\" is missing and does not have an android:defaultValue")
            return PaymentArgs(url)
        }
    }
}
