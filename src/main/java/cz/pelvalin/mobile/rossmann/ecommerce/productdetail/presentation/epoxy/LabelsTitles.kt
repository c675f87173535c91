package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

/*
*   Labels displayed on a product.
*   Each label consists of 2 values: displayed text, wrap (the text with zero-width spaces marking line break points, empty if not needed).
* */
enum class LabelsTitles(val value:String,val wrap:String) {
    NO_ALUMINIUM("BEZ HLINÍKOVÝCH SOLÍ",""),
    NO_LACTOSE("BEZ LAKTÓZY",""),
    NO_PLASTIC("BEZ MIKROPLASTŮ",""),
    NO_AMMONIA("BEZ AMONIAKU",""),
    NO_GLUTEN("BEZ LEPKU",""),
    NO_SILICONES("BEZ SILIKONU",""),
    NO_PALM_OIL("BEZ PALMOVÉHO OLEJE",""),
    /**
     * Only this title has break points. The zero-width spaces let the long single word wrap inside
     * a narrow label while showing the same text.
     */
    VEGETARIAN("VEGETARIÁNSKÝ","VE\u200bGE\u200bTA\u200bRI\u200bÁN\u200bSKÝ"),
    NATURAL_COSMETICS("PŘÍRODNÍ KOSMETIKA","")
}
