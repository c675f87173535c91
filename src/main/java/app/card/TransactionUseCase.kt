/*
 * Forwards a transaction request to the repository, passing each argument by name so cardToken,
 * suid and the nullable leadToken cannot be swapped.
 */
package app.card

import app.util.AsyncResult
import yoga.YogaVideoDetail

class TransactionUseCase(
    private val repository: CardRepository
) {
    suspend fun getTransaction(
        cardToken: String,
        suid: String,
        leadToken: String?
    ): AsyncResult<YogaVideoDetail> {
        return repository.getTransaction(cardToken = cardToken, suid = suid, leadToken = leadToken)
    }
}
