/*
 * Contract for an observable list of Store items that can be read, replaced or cleared.
 */
package app.promotions.dao

import androidx.lifecycle.LiveData
import cz.pelvalin.mobile.rossmann.club.models.Store

interface ClubArticlesStore {
    fun getArticles(): LiveData<List<Store>>

    fun setArticles(list: List<Store>)

    fun clear()
}
