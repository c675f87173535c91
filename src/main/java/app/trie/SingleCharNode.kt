/*
 * Trie node for one character whose transitions all carry null as their last field; matched or
 * not, each moves to the node passed in as child.
 */
package app.trie

import app.text.CaretMatcher
import app.text.CaretTransition

internal class SingleCharNode(
        child: CaretMatcher,
        private val character: Char
) : CaretMatcher(child) {

    override fun transition(c: Char): CaretTransition {
        return if (character == c) {
            CaretTransition(requireParent(), c, true, null)
        } else {
            CaretTransition(requireParent(), character, false, null)
        }
    }

    override fun peekTransition(): CaretTransition {
        return CaretTransition(requireParent(), character, false, null)
    }

    override fun toString() = "$character -> ${parent ?: "null"}"
}
