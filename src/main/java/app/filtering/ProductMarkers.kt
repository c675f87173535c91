/*
 * Builds the markers shown for a product from its related entries, tags and labels. productMarkers
 * joins the builders' results in a fixed order (actions, flags, custom, priorities, defaults,
 * alerts, warnings), and that order is the order of the markers. Each label goes to at most one
 * label builder, chosen by its flagType property. A missing icon becomes an empty string.
 * relatedMarkers adapts ProductInfoDTO related entries to RelatedDTO and returns only action
 * markers.
 */
package app.filtering

import app.dto2.JsonObjectWrapper
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDTO
import cz.pelvalin.mobile.rossmann.shopapi.prod.RelatedDTO
import label.LabelInfoDTO
import producer.ProductInfoDTO

/**
 * Reads the label's "flagType" property, the key each label builder filters on.
 */
private fun JsonObjectWrapper.flagType() = getString("flagType")

internal fun ProductDTO.productMarkers(): List<Marker> =
    buildActions(related) +
        buildFlags(tags) +
        buildCustomMarkers(tags) +
        buildPriorities(labels) +
        buildDefaults(labels) +
        buildAlerts(labels) +
        buildWarnings(labels)

internal fun ProductInfoDTO.relatedMarkers(): List<Marker> {
    val relatedDtos = (related ?: listOf())
        .mapNotNull {
            // Entries without a type code are dropped, and the second constructor argument is
            // always null here.
            RelatedDTO(it.type?.code ?: return@mapNotNull null, null, it.relation)
        }
    // tags and labels are read here but yield no markers
    tags ?: listOf()
    labels ?: listOf()
    return buildActions(relatedDtos)
}

/**
 * Only RELATION entries whose relation has a PROMOTION tag and a non-empty role list can give a
 * marker. Each gives at most one Action, typed by its first role that names a Marker.Action.Type
 * constant. For example, roles ["FOO", T], where FOO is no constant and T is one, give type T.
 */
private fun buildActions(relatedDtos: List<RelatedDTO>): List<Marker.Action> {
    val relations = relatedDtos
        .filter { it.type == "RELATION" && it.relation != null }
        .map { it.relation!! }

    return relations
        .filter {
            it.tags?.contains("PROMOTION") == true
                && !it.roles.isNullOrEmpty()
        }
        .mapNotNull {
            val types = Marker.Action.Type.values()
            // first type name that is a known action type
            val typeName = it.roles?.firstOrNull { value ->
                types.contains(
                    try {
                        Marker.Action.Type.valueOf(value)
                    } catch (e: IllegalArgumentException) {
                        null
                    } catch (e: IllegalStateException) {
                        null
                    }
                )
            }
            // The matched name is parsed again. When no role matched, the relation yields no
            // marker.
            val type = typeName?.let { name ->
                try {
                    Marker.Action.Type.valueOf(name)
                } catch (e: IllegalArgumentException) {
                    null
                } catch (e: IllegalStateException) {
                    null
                }
            } ?: return@mapNotNull null
            // The sticker text is the STICKER_CONTENT property, or null when the relation has no
            // properties or no such entry.
            val value = it.properties?.getString("STICKER_CONTENT")
            Marker.Action(type, value, it.description)
        }
}

/**
 * Turns ALERT labels into Caution markers. Labels lacking an id or a title are skipped.
 */
private fun buildAlerts(labels: List<LabelInfoDTO>) =
    labels
        .filter {
            it.properties?.flagType() == "ALERT"
        }
        .mapNotNull {
            val dtoId = it.id ?: return@mapNotNull null
            val dtoTitle = it.title ?: return@mapNotNull null
            Marker.Caution(
                id = dtoId,
                stickerIcon = it
                    .attachments
                    ?.firstOrNull { item ->
                        item.types?.any { type -> type == "IMAGELIST" } ?: false
                    }
                    ?.url ?: "",
                labelIcon = it
                    .attachments
                    ?.firstOrNull { item ->
                        item.types?.any { type -> type == "IMAGEMAIN" } ?: false
                    }
                    ?.url ?: "",
                title = dtoTitle
            )
        }

/**
 * Yields at most one Custom marker, and only when the tags contain PRIVATE_BRAND.
 */
private fun buildCustomMarkers(tags: List<String>) =
    mutableListOf<Marker.Custom>().apply {
        if (tags.contains("PRIVATE_BRAND"))
            add(
                Marker.Custom(
                    id = "PRIVATE_BRAND",
                    type = Marker.Custom.Type.PRIVATE_BRAND
                )
            )
    }

/**
 * Tags that exactly match a Marker.Flag.Type constant name become Flags in tag order. Other tags
 * are dropped, and a repeated tag gives repeated flags.
 */
private fun buildFlags(tags: List<String>) =
    tags.filter { tag ->
        val type = try {
            Marker.Flag.Type.valueOf(tag)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
        type != null
    }
        .map {
            val type = try {
                Marker.Flag.Type.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
            Marker.Flag(type ?: Marker.Flag.Type.UNDEFINED)
        }

/**
 * The title is passed through even when null, so only a missing id drops a PRIORITY label.
 */
private fun buildPriorities(labels: List<LabelInfoDTO>) =
    labels
        .filter { it.properties?.flagType() == "PRIORITY" }
        .mapNotNull {
            Marker.Priority(
                id = it.id ?: return@mapNotNull null,
                stickerIcon = it.attachments?.find { item ->
                    item.types?.any { type -> type == "IMAGELIST" } ?: false
                }?.url
                    ?: "",
                labelIcon = it.attachments?.find { item ->
                    item.types?.any { type -> type == "IMAGEMAIN" } ?: false
                }?.url ?: "",
                title = it.title
            )
        }

/**
 * Turns DEFAULT labels into Standard markers, requiring both id and title. Icons follow the same
 * IMAGELIST and IMAGEMAIN rule as the other label builders.
 */
private fun buildDefaults(labels: List<LabelInfoDTO>): List<Marker> =
    labels
        .filter { it.properties?.flagType() == "DEFAULT" }
        .mapNotNull {
            val dtoId = it.id ?: return@mapNotNull null
            val dtoTitle = it.title ?: return@mapNotNull null
            Marker.Standard(
                id = dtoId,
                stickerIcon = it
                    .attachments
                    ?.find { item -> item.types?.any { type -> type == "IMAGELIST" } ?: false }
                    ?.url ?: "",
                labelIcon = it
                    .attachments
                    ?.find { item -> item.types?.any { type -> type == "IMAGEMAIN" } ?: false }
                    ?.url ?: "",
                title = dtoTitle
            )
        }

/**
 * Turns WARNING labels into Warning markers, with the same id, title and icon rules as the alert
 * builder.
 */
private fun buildWarnings(labels: List<LabelInfoDTO>) =
    labels
        .filter { it.properties?.flagType() == "WARNING" }
        .mapNotNull {
            val dtoId = it.id ?: return@mapNotNull null
            val dtoTitle = it.title ?: return@mapNotNull null
            Marker.Warning(
                id = dtoId,
                stickerIcon = it
                    .attachments
                    ?.firstOrNull { item ->
                        item.types?.any { type -> type == "IMAGELIST" } ?: false
                    }
                    ?.url ?: "",
                labelIcon = it
                    .attachments
                    ?.firstOrNull { item ->
                        item.types?.any { type -> type == "IMAGEMAIN" } ?: false
                    }
                    ?.url ?: "",
                title = dtoTitle
            )
        }
