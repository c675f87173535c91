/*
 * Koin definition for SupplementCartAndGetPaymentGateway that resolves PaymentRedirectRepository
 * and RedirectUseCase from the container and passes them to the constructor positionally, in that
 * order.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.PaymentRedirectRepository
import app.checkout.RedirectUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import org.koin.core.definition.Definition

val supplementCartAndGetPaymentGatewayFactory: Definition<SupplementCartAndGetPaymentGateway> = {
    SupplementCartAndGetPaymentGateway(
        get<PaymentRedirectRepository>(),
        get<RedirectUseCase>()
    )
}
