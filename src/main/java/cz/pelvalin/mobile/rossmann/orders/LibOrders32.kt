/*
 * Creates GetActiveOrdersPreview over a repository obtained from the scope; Koin raises an error
 * at resolution if none is registered.
 */
package cz.pelvalin.mobile.rossmann.orders

import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.domain.GetActiveOrdersPreview
import org.koin.core.scope.Scope

/**
 * Koin factory for GetActiveOrdersPreview.
 */
internal object LibOrders32 {
    fun create(scope: Scope, parameters: a_2): GetActiveOrdersPreview =
        GetActiveOrdersPreview(
            repository = scope.get(),
        )
}
