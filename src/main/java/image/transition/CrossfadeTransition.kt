/*
 * Builds a CrossfadeDrawable from the target's current drawable to the result's drawable and
 * passes it to the target's success or error callback. CrossfadeFactory decides per result: only a
 * SuccessResult not served from the memory cache gets a crossfade, while an error or a
 * memory-cache hit goes to the shared immediate factory and is shown without animation. Both the
 * transition and the factory throw IllegalArgumentException for a duration of zero or less.
 */
package image.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val fadeStart: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // The fifth argument is false only for a SuccessResult whose placeholder was cached; an
        // ErrorResult always passes true.
        val params = CrossfadeDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            durationMillis,
            result !is SuccessResult || !result.isPlaceholderCached,
            fadeStart
        )

        // The one drawable built above goes to onSuccess or onError depending on the result's
        // type.
        if (result is SuccessResult) {
            target.onSuccess(params)
        } else if (result is ErrorResult) {
            target.onError(params)
        }
    }

    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val fadeStart: Boolean = false
    ) : Transition.TransitionFactory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition = when {
            result !is SuccessResult -> Transition.TransitionFactory.immediateFactory.create(target, result)
            result.dataSource == DataSource.MEMORY_CACHE -> Transition.TransitionFactory.immediateFactory.create(target, result)
            else -> CrossfadeTransition(target, result, durationMillis, fadeStart)
        }

        /**
         * Two factories with the same duration and fadeStart count as equal, matching hashCode
         * below.
         */
        override fun equals(other: Any?) = other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                fadeStart == other.fadeStart

        override fun hashCode(): Int {
            // With the defaults (100, false) this gives 31 * 100 + 1237 = 4337, since false hashes
            // to 1237.
            var result = durationMillis
            result = 31 * result + fadeStart.hashCode()
            return result
        }
    }
}
