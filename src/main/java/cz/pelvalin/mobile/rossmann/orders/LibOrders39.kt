/*
 * Supplies RossmannOrdersApiImpl as the RossmannOrdersApi implementation, handing it the HTTP
 * client resolved from the scope; callers see only the API type.
 */
package cz.pelvalin.mobile.rossmann.orders

import F9.RossmannOrdersApi
import Gd.a_2
import cz.pelvalin.mobile.rossmann.orders.framework.RossmannOrdersApiImpl
import org.koin.core.scope.Scope

/**
 * Koin factory for RossmannOrdersApi, backed by RossmannOrdersApiImpl.
 */
internal object LibOrders39 {
    fun create(scope: Scope, parameters: a_2): RossmannOrdersApi =
        RossmannOrdersApiImpl(
            httpClient = scope.get(),
        )
}
