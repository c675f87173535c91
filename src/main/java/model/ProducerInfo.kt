package model

/** A producer (brand) of the catalog: its id, its name and its logo, if it has one. */
data class ProducerInfo(
    val id: String,
    val name: String,
    val imageUrl: String?,
)

/** Producers under one initial ("A", ..., "#" for the rest). */
data class ProducerGroup(
    val name: String,
    val producers: List<ProducerInfo>,
)

/** One titled section of the producers screen. */
data class ProducerSectionItem(
    val title: String,
    val producers: List<ProducerInfo>,
)
