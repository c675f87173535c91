package app.promotions.dao

import androidx.lifecycle.LiveData
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion

interface PromotionsRepository {
    fun getPromotions(): LiveData<List<RegisteredPromotion>>

    fun setPromotions(list: List<RegisteredPromotion>)

    fun addPromotion(promotion: RegisteredPromotion)

    fun getPromotionById(query: String): LiveData<RegisteredPromotion?>

    fun getPromotionsByPage(clientId: Int): LiveData<List<RegisteredPromotion?>>

    fun clear()

    companion object {
        // Maps true to 1 and false to 0. As a companion member extension, it is usable only where
        // the companion is in scope.
        fun Boolean.toInt(): Int = if (this) 1 else 0
    }
}
