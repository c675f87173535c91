/*
 * Checks negative rating feedback text and passes long enough text to a RatingSubmitter built on
 * the injected store; the screen observes a one-shot event for too-short text and the submitter's
 * result stream.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application
import cz.pelvalin.mobile.rossmann.club.models.AppRatingInput
import store.AppStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.result.Result as Resource
import viewmodel.BaseViewModel
import livedata.SingleLiveEvent
import rating.RatingSubmitter

class AppRatingFeedbackViewModel(application: Application) : BaseViewModel(application),KoinComponent {
    private val feedbackStore: AppStore by inject()
    /**
     * Forces the lazy store injection during construction, so feedbackStore must be declared above
     * this line.
     */
    private val ratingSubmitter = RatingSubmitter(getStore())
    private val shortFeedbackEvents = SingleLiveEvent<Unit>()

    private fun getStore(): AppStore = feedbackStore

    fun getShortFeedbackEvents(): SingleLiveEvent<Unit> = shortFeedbackEvents

    fun getFeedbackResults(): SingleLiveEvent<Resource<Unit>> = ratingSubmitter.results()

    fun submitFeedback(feedback: String?) {
        // For example, "bad" (3 chars) only fires the short event, while "awful" (5) is submitted.
        if (feedback == null || feedback.length < 5) {
            shortFeedbackEvents.call()
            return
        }

        ratingSubmitter.submit(
            result = AppRatingInput.Result.NEGATIVE,
            input = feedback
        )
    }

    companion object
}
