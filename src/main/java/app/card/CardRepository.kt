/*
 * Declares how a card is loaded by its token and how a transaction of that card is loaded by suid,
 * with a leadToken that may be null.
 */
package app.card

import app.util.AsyncResult
import yoga.YogaDetail
import yoga.YogaVideoDetail

interface CardRepository {

    suspend fun getCard(cardToken: String): AsyncResult<YogaDetail>

    suspend fun getTransaction(
        cardToken: String,
        suid: String,
        leadToken: String?
    ): AsyncResult<YogaVideoDetail>
}
