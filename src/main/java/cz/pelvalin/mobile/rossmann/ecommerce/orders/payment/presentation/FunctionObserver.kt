/*
 * Adapts a plain (Any?) -> Unit lambda into a LiveData Observer that forwards every value to it,
 * taking equality and hash code from the wrapped function rather than from the adapter.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.payment.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
  private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
  public override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(value: Any?) {
    function(value)
  }

  public override fun equals(other: Any?): Boolean {
    var result: Boolean = other is Observer<*> && other is FunctionAdapter
    // Objects that are not function-backed observers are equal only when they are this very
    // instance.
    if (!result) return this === other
    // Two adapters wrapping equal functions compare equal, so wrapping the same lambda again
    // matches the first observer.
    result = this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    return result
  }

  public override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
