/*
 * Koin definition that passes the container's BooleanQueryProvider, from the search package, into
 * a new GooglePayEnabledUseCase.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.GooglePayEnabledUseCase
import org.koin.core.definition.Definition
import app.search.BooleanQueryProvider

val googlePayEnabledUseCaseFactory: Definition<GooglePayEnabledUseCase> = {
    GooglePayEnabledUseCase(
        get<BooleanQueryProvider>()
    )
}
