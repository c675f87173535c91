/*
 * Retrofit endpoint that fetches the baby-module article list as a Call.
 */
package app.network.api

import cz.pelvalin.mobile.rossmann.club.models.BabyArticle
import retrofit2.Call
import retrofit2.http.GET

interface BabyArticleApi {

    @GET("api/v1/baby-module/articles")
    fun getArticles(): Call<List<BabyArticle>>
}
