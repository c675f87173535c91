/*
 * Creates a RossmannOrdersApiImpl around the HttpClient from the Koin scope and returns it typed
 * as OrderApi, the type OrdersRepositoryFactory requests; invoke forwards to
 * createRossmannOrdersApi.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.order.mapper.OrderApi
import cz.pelvalin.mobile.rossmann.orders.framework.RossmannOrdersApiImpl
import functions.Callback2
import io.ktor.client.HttpClient
import org.koin.core.scope.Scope
import rq.a_2

public object RossmannOrdersApiImplFactory : Callback2<Scope, a_2, OrderApi?> {
  override fun invoke(scope: Scope, params: a_2): OrderApi = createRossmannOrdersApi(
     scope,
     params,
  )

  /**
   * The factory definition for [RossmannOrdersApiImpl]
   */
  public fun createRossmannOrdersApi(scope: Scope, params: a_2): OrderApi =
      RossmannOrdersApiImpl(client = scope.get<HttpClient>())
}
