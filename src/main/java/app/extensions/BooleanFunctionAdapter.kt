package app.extensions

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin lambda to the condition interface, comparing by the wrapped function.
internal class BooleanFunctionAdapter(
    private val function: () -> Boolean,
) : n3.b_2.b_3,
    FunctionAdapter {
    override fun a(): Boolean {
        return function()
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters are equal when they wrap the same function. hashCode uses that same delegate,
     * so equal adapters also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is n3.b_2.b_3 && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
