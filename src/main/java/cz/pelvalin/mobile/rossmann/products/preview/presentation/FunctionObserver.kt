/*
 * Adapts a Kotlin function into a lifecycle Observer that passes each changed value to it. equals
 * and hashCode use the wrapped function, so two adapters around the same function instance are
 * equal.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
            other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
