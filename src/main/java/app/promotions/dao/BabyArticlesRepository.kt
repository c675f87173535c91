/*
 * Contract for baby articles: observe them as LiveData, replace the whole list, append one, or
 * clear them.
 */
package app.promotions.dao

import androidx.lifecycle.LiveData

interface BabyArticlesRepository {
    fun getArticles(): LiveData<List<cz.pelvalin.mobile.rossmann.club.models.BabyArticle>>

    fun setArticles(list: List<cz.pelvalin.mobile.rossmann.club.models.BabyArticle>)

    fun addArticle(article: cz.pelvalin.mobile.rossmann.club.models.BabyArticle)

    fun clearArticles()
}
