/*
 * Builds the newsletter URL with the customer card's EAN appended, or returns the given URL
 * unchanged.
 */
package cz.pelvalin.mobile.rossmann.newsletter

import android.net.Uri
import androidx.lifecycle.ViewModel
import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import app.util.AsyncResult

class NewsLetterViewModel(private val getCustomerCard: GetCustomerCardUseCase) : ViewModel() {

    // the customer card's EAN is passed in the query parameter cid
    suspend fun getUserNewsletterUri(uri: String): String {
        // Each outcome is rewrapped to carry only the EAN, so .value yields it on success and also
        // on error or failure when card data is still attached; otherwise it is null.
        val ean = when (val cardResult = getCustomerCard(false)) {
            is AsyncResult.Success -> AsyncResult.success(cardResult.data.ean13Code)
            is AsyncResult.Error -> AsyncResult.error(cardResult.message, cardResult.data?.ean13Code)
            is AsyncResult.Failure -> AsyncResult.exception(cardResult.throwable, cardResult.data?.ean13Code)
        }.value
        // With no EAN, or if building the URI throws, the input string is returned as given.
        return ean?.let {
            try {
                Uri.parse(uri)
                    .buildUpon()
                    .appendQueryParameter("cid", it)
                    .build()
                    .toString()
            } catch (e: Exception) {
                uri
            }
        } ?: uri
    }
}
