/*
 * Fetches producers and, on success, groups them by the uppercased first letter of each name, with
 * names starting with a non-letter grouped under "#". Groups are ordered with Czech collation.
 */
package cz.pelvalin.flow.rossmann.modularpage.domain

import model.ProducerInfo
import model.ProducerGroup
import android.icu.text.Collator
import java.util.Locale
import repository.ProducersRepository
import resource.Resource

class GetGroupedProducers(
    private val repository: ProducersRepository,
) {

    /**
     * On Error or Failure, the message or throwable is passed on; any non-null data becomes an
     * empty list rather than being grouped, and null stays null.
     */
    suspend operator fun invoke(): Resource<List<ProducerGroup>> = when (val producersResult = repository.getProducers()) {
        is Resource.Success -> Resource.success(createProducersGroups(producersResult.data))
        is Resource.Error -> Resource.error(producersResult.message, producersResult.data?.let { emptyList() })
        is Resource.Failure -> Resource.failure(producersResult.throwable, producersResult.data?.let { emptyList() })
    }

    private fun createProducersGroups(list: List<ProducerInfo>): List<ProducerGroup> {

        // Czech collation puts "Č" between "C" and "D", which a plain string comparison would not.
        val collator = Collator.getInstance(Locale("cs", "CZ"))
        return list
            .groupBy { producer: ProducerInfo ->
                val first = producer.name.first()
                if (first.isLetter()) {
                    first.toString().uppercase()
                } else {
                    "#"
                }
            }
            .map { (key, value) -> ProducerGroup(key, value) }
            .sortedWith { o1: ProducerGroup, o2: ProducerGroup ->
                collator.compare(o1.name, o2.name)
            }
    }

    companion object
}
