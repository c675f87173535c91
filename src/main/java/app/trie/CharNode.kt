/*
 * Trie node for one character: both outcomes step to the parent node, a matching input giving a
 * transition flagged true, any other input one flagged false carrying this node's own character,
 * as peekTransition does.
 */
package app.trie

import app.text.CaretMatcher
import app.text.CaretTransition

internal class CharNode(
        parent: CaretMatcher?,
        private val character: Char
) : CaretMatcher(parent) {

    override fun transition(c: Char): CaretTransition {
        return if (character == c) {
            CaretTransition(requireParent(), c, true, c)
        } else {
            CaretTransition(requireParent(), character, false, character)
        }
    }

    override fun peekTransition(): CaretTransition {
        return CaretTransition(requireParent(), character, false, character)
    }

    override fun toString() = "{$character} -> ${parent ?: "null"}"
}
