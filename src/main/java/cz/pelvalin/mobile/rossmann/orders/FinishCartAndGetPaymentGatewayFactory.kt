/*
 * Koin definition for FinishCartAndGetPaymentGateway that resolves CartRepository and
 * RedirectUseCase from the container and passes them to the constructor in that order.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.CartRepository
import app.checkout.RedirectUseCase
import cz.pelvalin.mobile.rossmann.orders.domain.FinishCartAndGetPaymentGateway
import org.koin.core.definition.Definition

val finishCartAndGetPaymentGatewayFactory: Definition<FinishCartAndGetPaymentGateway> = {
    FinishCartAndGetPaymentGateway(
        get<CartRepository>(),
        get<RedirectUseCase>()
    )
}
