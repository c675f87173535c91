package app.livedata

import kotlin.jvm.internal.FunctionAdapter
import n3.b_2

// Adapts a Kotlin function to the boolean condition interface, comparing by the wrapped function.
class FunctionLiveDataObserver(
    private val function: () -> Boolean
) : b_2.b_3, FunctionAdapter {

    override fun a(): Boolean {
        return function()
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Adapters are equal when they wrap the same function, so a fresh wrapper around the same
     * lambda matches one registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return other is b_2.b_3 && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Uses the same delegate as equals so equal adapters hash alike.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
