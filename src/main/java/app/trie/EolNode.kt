/*
 * End-of-input node with no parent; it accepts no further character, returning null.
 */
package app.trie

import app.text.CaretMatcher
import app.text.CaretTransition

internal class EolNode : CaretMatcher(null) {

    override fun transition(c: Char): CaretTransition? {
        return null
    }

    override fun toString() = "EOL"
}
