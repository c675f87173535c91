/*
 * Use case that loads producer info for the given ids from the repository.
 */
package cz.pelvalin.mobile.rossmann.products.domain

import model.ProducerInfo
import repository.ProducersRepository

class GetProducers(private val repository: ProducersRepository) {
    suspend operator fun invoke(ids: List<String>) : List<ProducerInfo> {
        // A missing (null) data result yields an empty list instead.
        return repository.getProducers(ids).data ?: emptyList()
    }
}
