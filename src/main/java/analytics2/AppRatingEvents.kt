package analytics2

import cz.pelvalin.flow.analytics.buildEvent

object AppRatingEvents {

    private const val EVENT_NEGATIVE_TAP = "app_rating_negative_tap"
    private const val EVENT_POSITIVE_TAP = "app_rating_positive_tap"
    private const val EVENT_SKIP_TAP = "app_rating_skip_tap"

    /**
     * Each getter builds a new event on every access; nothing is cached.
     */
    val negativeTapEvent get() = buildEvent(EVENT_NEGATIVE_TAP)

    val positiveTapEvent get() = buildEvent(EVENT_POSITIVE_TAP)

    val skipTapEvent get() = buildEvent(EVENT_SKIP_TAP)

    // Names the modular page reads the same events by; closing the dialog is a skip.
    fun positive() = positiveTapEvent

    fun negative() = negativeTapEvent

    fun closed() = skipTapEvent
}
