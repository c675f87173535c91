/*
 * Builds a CustomerCard, holding the card number and the recognised customer groups, from the
 * client that GetClientUseCase returns. The kind of result is kept. A success maps its client. A
 * failure or error keeps its message or throwable, and maps the partial client it carries, if
 * there is one.
 */
package cz.pelvalin.mobile.rossmann.club.customer.domain

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup
import cz.pelvalin.mobile.rossmann.club.models.Client
import client.GetClientUseCase
import customercard.CustomerCard

class GetCustomerCardUseCase(
    private val getCustomerUseCase: GetClientUseCase,
) {


    suspend operator fun invoke(forceRefresh: Boolean): AsyncResult<CustomerCard> {
        // forceRefresh goes straight to fetchClient. A Failure or Error that carries no client
        // yields a failure or error whose card is null.
        return when (val customerResult = getCustomerUseCase.fetchClient(forceRefresh)) {
            is AsyncResult.Failure ->
                AsyncResult.failure(
                    customerResult.message, customerResult.unwrap()?.let { customer ->
                        customer.toCustomerCard()
                    }
                )
            is AsyncResult.Error ->
                AsyncResult.error(
                    customerResult.throwable, customerResult.unwrap()?.let { customer ->
                        customer.toCustomerCard()
                    }
                )
            is AsyncResult.Success -> AsyncResult.success(customerResult.unwrap().toCustomerCard())
        }
    }

    private fun Client.toCustomerCard() = CustomerCard(
        ean13Code = cardNumber,
        groups = groups?.toList().customerGroups()
    )

    // Unknown group names are skipped; a missing list gives an empty one.
    private fun List<String>?.customerGroups(): List<CustomerGroup> =
        this?.mapNotNull { stringValue ->
            try {
                // valueOf matches the exact constant name, so "ROSSMANN" maps while "rossmann"
                // throws and is dropped from the list.
                CustomerGroup.valueOf(stringValue)
            } catch (exception: IllegalArgumentException) {
                null
            } catch (exception: IllegalStateException) {
                null
            }
        } ?: emptyList()

}
