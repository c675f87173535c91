/*
 * Models the kinds of marker a product can carry as a sealed hierarchy, so a `when` over Marker
 * must cover every subclass. Standard, Priority, Warning and Caution implement LabeledMarker,
 * exposing id and label icon through it. Custom is only Identifiable, while Flag and Action have
 * no id and are told apart by their enum type.
 */
package cz.pelvalin.mobile.rossmann.products.filter.model

sealed class Marker {

    interface Identifiable {
        val id: String
    }

    /**
     * Extends Identifiable, so every labeled marker also exposes an id.
     */
    interface LabeledMarker : Identifiable {
        val labelIcon: String
    }

    data class Standard(
        override val id: String, val stickerIcon: String, override val labelIcon: String, val title: String
    ) : Marker(), LabeledMarker

    /**
     * Same fields as Standard, except that the title may be null.
     */
    data class Priority(
        override val id: String, val stickerIcon: String, override val labelIcon: String, val title: String?
    ) : Marker(), LabeledMarker

    data class Custom(override val id: String, val type: Type) : Marker(), Identifiable {
        enum class Type {
            PRIVATE_BRAND
        }
    }

    data class Flag(val type: Type) : Marker() {
        enum class Type {
            PRIVATE_BRAND,
            ROSSMANEK_PRICE,
            HAS_RC_PROMOTION,
            UNDEFINED,
            NEW_PRODUCT
        }
    }

    data class Action(val type: Type, val content: String?, val description: String?) : Marker() {
        enum class Type {
            /**
             * Percentage discount
             */
            PERCENTAGE,
            /**
             * The leading underscore is needed because a Kotlin identifier cannot start with a
             * digit.
             */
            _2_PIECES_AND_MORE,
            _2_PIECES,
            GIFT,
            FREE_ITEM,
            GENERAL,
            CLEARANCE_SALE_PRICE,
            LONG_TERM_LOWERED_PRICE,
            UNDEFINED
        }
    }

    data class Warning(
        override val id: String, val stickerIcon: String, override val labelIcon: String, val title: String
    ) : Marker(), LabeledMarker

    data class Caution(
        override val id: String, val stickerIcon: String, override val labelIcon: String, val title: String
    ) : Marker(), LabeledMarker
}
