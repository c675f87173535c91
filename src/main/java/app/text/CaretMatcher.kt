package app.text

// A state of a state machine that keeps a link to its parent state.
internal abstract class CaretMatcher (val parent: CaretMatcher?) {

    /**
     * Throws NullPointerException on a root state, whose parent is null.
     */
    open fun requireParent(): CaretMatcher = parent!!

    abstract fun transition(c: Char): CaretTransition?

    abstract override fun toString(): String

    open fun peekTransition(): CaretTransition? = null
}
