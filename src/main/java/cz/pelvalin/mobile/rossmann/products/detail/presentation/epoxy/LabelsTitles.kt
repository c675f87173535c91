/*
 * Maps each known label title string to a display variant. Only VEGETARIAN's wrap is used in
 * LabelBadgeModel; its U+200B zero-width spaces mark where the word may break.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

enum class LabelsTitles(val value: String, val wrap: String) {
    NO_ALUMINIUM("BEZ HLINÍKOVÝCH SOLÍ", ""),
    NO_LACTOSE("BEZ LAKTÓZY", ""),
    NO_PLASTIC("BEZ MIKROPLASTŮ", ""),
    NO_AMMONIA("BEZ AMONIAKU", ""),
    NO_GLUTEN("BEZ LEPKU", ""),
    NO_SILICONES("BEZ SILIKONU", ""),
    NO_PALM_OIL("BEZ PALMOVÉHO OLEJE", ""),
    VEGETARIAN("VEGETARIÁNSKÝ", "VE\u200BGE\u200BTA\u200BRI\u200BÁN\u200BSKÝ"),
    NATURAL_COSMETICS("PŘÍRODNÍ KOSMETIKA", "")
}
