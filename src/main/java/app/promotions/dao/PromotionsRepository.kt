package app.promotions.dao

import androidx.lifecycle.LiveData
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion

interface PromotionsRepository {
    fun getPromotions(): LiveData<List<RegisteredPromotion>>

    fun setPromotions(list: List<RegisteredPromotion>)

    fun addPromotion(promotion: RegisteredPromotion)

    fun getPromotionById(query: String): LiveData<RegisteredPromotion>

    fun getPromotionsByPage(clientId: Int): LiveData<List<RegisteredPromotion>>

    fun clear()

    companion object {
        // Maps true to 1 and false to 0, the value of the active column getPromotionsByPage reads.
        fun typeFor(active: Boolean): Int = if (active) 1 else 0
    }
}
