package state

import model.ProducerGroup
import model.ProducerSectionItem

enum class ProducersStatus { Loading, Success, Error }

/** The producers screen: the loaded groups, the searched text and the load's status. */
data class ProducersState(
    val groupedProducers: List<ProducerGroup>,
    val searchedValue: String,
    val status: ProducersStatus,
) {
    val searchText: String get() = searchedValue

    /**
     * The groups with only the producers whose names contain the searched text (in any case); groups
     * left empty are dropped. A blank search keeps every group.
     */
    val sections: List<ProducerSectionItem>
        get() = groupedProducers.mapNotNull { group ->
            group.producers.filter { it.name.contains(searchedValue.trim(), ignoreCase = true) }
                .takeIf { it.isNotEmpty() }
                ?.let { ProducerSectionItem(group.name, it) }
        }

    companion object {
        fun initial() = ProducersState(emptyList(), "", ProducersStatus.Loading)
    }
}
