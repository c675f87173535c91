/*
 * Creates a GetCurrentOrderUseCase layered on a GetCurrentCartUseCase taken from the Koin scope,
 * so no repository is resolved here directly; invoke forwards to createCartSourceWrapper, and Koin
 * throws if GetCurrentCartUseCase has no definition in the scope.
 */
package cz.pelvalin.mobile.rossmann.orders

import app.checkout.GetCurrentCartUseCase
import app.checkout.GetCurrentOrderUseCase
import functions.Callback2
import org.koin.core.scope.Scope
import rq.a_2

public object GetCurrentOrderUseCaseFactory : Callback2<Scope, a_2,
    GetCurrentOrderUseCase?> {
  override fun invoke(scope: Scope, params: a_2): GetCurrentOrderUseCase =
      createCartSourceWrapper(
         scope,
         params,
      )

  /**
   * The factory definition for [GetCurrentOrderUseCase]
   */
  public fun createCartSourceWrapper(scope: Scope, params: a_2): GetCurrentOrderUseCase =
      GetCurrentOrderUseCase(getCurrentCartUseCase = scope.get<GetCurrentCartUseCase>())
}
