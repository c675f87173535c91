/*
 * Builds a product's description sections from its free-text fields and selected attributes, in a
 * fixed display order, skipping any that are absent.
 */
package app.product.mapping

import app.product3.ProductDescription
import cz.pelvalin.mobile.rossmann.products.model.ProductDescriptionType
import cz.pelvalin.mobile.rossmann.shopapi.prod.ProductDetailDTO

fun ProductDetailDTO.toDescriptions(): List<ProductDescription> {
    var origin: String? = null
    var nutritionalValues: String? = null
    var company: String? = null
    var allergens: String? = null
    var animalFeeding: String? = null

    // Scans every attribute group; if an erpId repeats, the last one wins, and an empty value list
    // resets that field to null.
    attrGroups.forEach { group ->
        group.attributes.forEach { attr ->
            when(attr.definition.erpId) {
                "X+COUNTRY_OF_ORIGIN" -> origin = attr.value.firstOrNull()
                "X+NUTRITIONAL_VALUES" -> nutritionalValues = attr.value.firstOrNull()
                "X+COMPANY" -> company = attr.value.firstOrNull()
                "X+ALLERGENS" -> allergens = attr.value.firstOrNull()
                "X+ANIMAL_FEEDING" -> animalFeeding = attr.value.firstOrNull()
                else -> {
                    //Ignore
                }
            }
        }
    }

    // Insertion order is display order: usage, composition, allergens, nutritional values,
    // storage, warning, animal feeding, company, then country of origin; null fields add nothing,
    // so the list may be empty.
    return mutableListOf<ProductDescription>().apply {
        description?.let { add(ProductDescription(ProductDescriptionType.USAGE, it)) }
        descriptionContent?.let { add(ProductDescription(ProductDescriptionType.COMPOSITION, it)) }

        //Display data from attributes
        allergens?.let { add(ProductDescription(ProductDescriptionType.ALLERGENS, it)) }
        nutritionalValues?.let { add(ProductDescription(ProductDescriptionType.NUTRITIONAL_VALUES, it)) }

        // Handling text is shown as storage and the alt description as warning.
        descriptionHandling?.let { add(ProductDescription(ProductDescriptionType.STORAGE, it)) }
        descriptionAlt?.let { add(ProductDescription(ProductDescriptionType.WARNING, it)) }

        //Display data from attributes
        animalFeeding?.let { add(ProductDescription(ProductDescriptionType.ANIMAL_FEEDING, it)) }
        company?.let { add(ProductDescription(ProductDescriptionType.COMPANY, it)) }
        origin?.let { add(ProductDescription(ProductDescriptionType.COUNTRY_OF_ORIGIN, it)) }
    }
}
