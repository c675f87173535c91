/*
 * Adapts a Boolean lambda to b_2.b_3 by answering a() with the lambda's result, and exposes the
 * lambda as the function delegate.
 */
package app.functional

import kotlin.jvm.internal.FunctionAdapter
import n3.b_2

class FunctionWrapper(private val function: () -> Boolean) :
    b_2.b_3,
    FunctionAdapter {

    // the condition is answered by the wrapped function
    override fun a(): Boolean {
        return function()
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality needs both interfaces and an equal delegate lambda, which matches hashCode.
     */
    final override fun equals(other: Any?): Boolean {
        if (other !is b_2.b_3) return false
        if (other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    final override fun hashCode(): Int {
        return function.hashCode()
    }
}
