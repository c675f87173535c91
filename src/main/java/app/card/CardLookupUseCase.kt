/*
 * Hands a card lookup by token to the repository and returns its result unchanged.
 */
package app.card

import app.util.AsyncResult
import yoga.YogaDetail

class CardLookupUseCase(
    private val repository: CardRepository
) {

    suspend fun getCard(cardToken: String): AsyncResult<YogaDetail> {
        return repository.getCard(cardToken = cardToken)
    }
}
