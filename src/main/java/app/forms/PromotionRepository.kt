/*
 * Wraps two promotion API calls, each keyed by the promotion's id, in a fresh LiveData per call,
 * so separate requests never share a result holder. Nothing is cached, and calling again issues a
 * new request.
 */
package app.forms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.resource.SuccessLiveDataCallback
import app.result.Result
import cz.pelvalin.mobile.rossmann.club.models.DeactivatePromotionResponse
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.rest.ApiClient
import livedata.MutableLiveDataBase

class PromotionRepository : MutableLiveDataBase() {
    fun fetchPromotionDetails(promotion: RegisteredPromotion): LiveData<Result<RegisteredPromotion>> {
        val promotionMutable = MutableLiveData<Result<RegisteredPromotion>>()
        // Seeded with idle before enqueueing, so an observer of the returned LiveData sees idle
        // until the callback delivers a result.
        promotionMutable.value = Result.idle()
        ApiClient.getPromotionApi().getPromotionDetails(promotion.id).enqueue(SuccessLiveDataCallback(promotionMutable))
        return promotionMutable
    }

    fun fetchPromotionCoupon(promotion: RegisteredPromotion): LiveData<Result<DeactivatePromotionResponse>> {
        val couponResult = MutableLiveData<Result<DeactivatePromotionResponse>>()
        couponResult.value = Result.idle()
        ApiClient.getPromotionApi().getPromotionCoupon(promotion.id).enqueue(SuccessLiveDataCallback(couponResult))
        return couponResult
    }
}
