/*
 * Declares a transition that is run once, and a factory whose shared immediate instance is a
 * static field for Java callers.
 */
package image.transition

import coil.request.ImageResult

interface Transition {

    fun transition()

    interface TransitionFactory {
        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            @JvmField
            val immediateFactory: TransitionFactory = ImmediateTransition.ImmediateFactory()
        }
    }
}
