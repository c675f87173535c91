/*
 * Handles a payment return that arrives as a deep link. On every start it reads the deep-link
 * intent from the arguments, moves its URL onto the configured return URL's scheme, authority and
 * path while keeping the rest, pulls orderId from its parameters and asks the view model to check
 * that order. Reopening a gateway sends card payments to an in-app screen and GPay to an external
 * viewer; any other instrument is ignored.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.R
import analytics2.ScreenNames

class CheckDeeplinkPaymentResultFragment : PaymentResultFragment<CheckPaymentResultViewModel>() {

    override fun onStart() {
        super.onStart()
        // API 33 and later use the typed getParcelable; older versions fall back to the deprecated
        // untyped call.
        val deeplinkIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(NavController.KEY_DEEP_LINK_INTENT, Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)
        }

        // Rebuild the deep link onto the configured return URL's scheme, authority and path
        val returnUrl = Uri.parse(getString(R.string.payment_return_url))
        // Query and fragment of the incoming link survive the rewrite. If the intent or its data
        // is null, url is null and url.toString() yields the text "null".
        val url = deeplinkIntent?.data?.buildUpon()
            ?.scheme(returnUrl.scheme)
            ?.authority(returnUrl.authority)
            ?.path(returnUrl.path)
            ?.build()

        val orderId = PaymentCheck(url.toString()).returnParams["orderId"]

        // A missing orderId parameter becomes an empty string, so a check is still requested.
        viewModel.check(orderId ?: "")
        // Runs on every onStart, so returning to this screen reports it again.
        AnalyticsHub.trackScreen(ScreenNames.doneName)
    }

    override fun openPaymentGateway(gatewayUrl: Uri, instrument: PaymentInstrument) {
        when (instrument) {
            PaymentInstrument.CRD -> findNavController().navigate(
                PaymentResultFragmentDirections.toInternalGateway(
                    gatewayUrl
                )
            )

            PaymentInstrument.GPAY -> requireContext().startActivity(Intent(Intent.ACTION_VIEW, gatewayUrl))

            else -> {}
        }
    }

    override val viewModel: CheckPaymentResultViewModel by viewModel()
}
