/*
 * Declares one suspending call that loads producers, wrapped in Resource.
 */
package repository

import model.ProducerInfo
import resource.Resource

/** The catalog's producers. */
interface ProducersRepository {
    suspend fun getProducers(): Resource<List<ProducerInfo>>
}
