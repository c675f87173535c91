/*
 * Wraps a Boolean-returning lambda so it can be passed where a b_3 is expected, with a() calling
 * the lambda each time.
 */
package app.orderdetail

import kotlin.jvm.internal.FunctionAdapter
import n3.b_2.b_3

/** Adapter for converting a function to an instance of [b_3]. */
class BooleanFunctionAdapter(private val function: () -> Boolean) :
    b_3, FunctionAdapter {

    override fun a(): Boolean {
        return function.invoke()
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash both follow the wrapped function, so adapters around the same lambda are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is b_3 && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
