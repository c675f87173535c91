/*
 * Checks an order's payment result using the order id, gateway URL and instrument taken from
 * navigation arguments. The view model's checking flag decides what a resume does: reopen the
 * gateway or run the check, and onPause always clears it. A "PAYMENT_FINISHED" fragment result
 * also triggers the check. Card gateways open in-app, GPay opens externally, and other instruments
 * do nothing.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.orders.model.PaymentInstrument
import navigation.observeResult as setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.ui.CheckPaymentResultFragmentArgs as CheckPaymentResultArgs
import resources.R
import analytics2.ScreenNames

class CheckPaymentResultFragment : PaymentResultFragment<CheckPaymentResultViewModel>() {

    override val viewModel: CheckPaymentResultViewModel by viewModel()

    private val navArgs: CheckPaymentResultArgs by navArgs()

    override fun openPaymentGateway(gatewayUrl: Uri, instrument: PaymentInstrument) {
        when (instrument) {
            PaymentInstrument.CRD -> findNavController().navigate(
                CheckPaymentResultFragmentDirections.toInternalGateway(
                    gatewayUrl
                )
            )

            PaymentInstrument.GPAY -> requireContext().startActivity(Intent(Intent.ACTION_VIEW, gatewayUrl))

            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Because this clears the flag, onResume reopens the gateway only if checking was set true
        // again after this pause.
        viewModel.checking = false
    }

    override fun onResume() {
        super.onResume()
        Log.d("RBi", "resuming order check: ${navArgs.orderId}")
        if (viewModel.checking) {
            // valueOf throws IllegalArgumentException if the instrument argument matches no enum
            // constant name.
            startGatewayPayment(navArgs.gatewayUrl, PaymentInstrument.valueOf(navArgs.instrument))
        } else if (findNavController().currentDestination?.id == R.id.checkResultFragment) {
            performCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the arrival of the result matters; its String payload is ignored.
        setFragmentResultListener<String>(R.id.checkResultFragment, "PAYMENT_FINISHED") {
            performCheck()
        }
    }

    private fun performCheck() {
        Log.d("RBi", "performing check")
        // Unlike the deep-link variant, the order id comes straight from the navigation arguments.
        viewModel.check(navArgs.orderId)
        AnalyticsHub.trackScreen(ScreenNames.doneName)
    }
}
