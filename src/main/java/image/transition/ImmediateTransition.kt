/*
 * Hands the result's drawable straight to the target, onSuccess for a SuccessResult and onError
 * for an ErrorResult, with no animation. ImmediateFactory has no state, so every instance is equal
 * and shares one hash.
 */
package image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class ImmediateTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun transition() {
        if (result is SuccessResult) target.onSuccess(result.drawable)
        else if (result is ErrorResult) target.onError(result.drawable)
    }

    class ImmediateFactory : Transition.TransitionFactory {

        override fun create(target: TransitionTarget, result: ImageResult) = ImmediateTransition(target, result)

        override fun equals(other: Any?) = other is ImmediateFactory

        override fun hashCode() = ImmediateFactory::class.java.hashCode()
    }
}
