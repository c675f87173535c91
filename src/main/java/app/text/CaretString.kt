/*
 * Holds a string, a caret index into it and the caret's gravity. trimmed returns a copy with the
 * string passed through g_2.a1 and the caret recomputed.
 */
package app.text

import kotlin.text.g_2

data class CaretString(val string: String, val caretPosition: Int, val caretGravity: CaretGravity) {
    fun trimmed(): CaretString {
        // The new caret position is the old length minus the old position, so length 10 with caret
        // 3 gives 7.
        return copy(string = g_2.a1(string).toString(), caretPosition = string.length - caretPosition)
    }

    sealed class CaretGravity {
        class Forward(val forward: Boolean) : CaretGravity()
        class Backward(val backward: Boolean) : CaretGravity()

        /**
         * True only for a Forward instance whose flag is true, so Backward instances always report
         * false.
         */
        val isForward: Boolean get() = this is Forward && forward
        val isBackward: Boolean get() = this is Backward && backward
    }
}
