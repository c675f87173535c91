/*
 * Kinds of description section that a product's details can carry.
 */
package cz.pelvalin.mobile.rossmann.products.model

enum class ProductDescriptionType {
    USAGE,
    COMPOSITION,
    ALLERGENS,
    NUTRITIONAL_VALUES,
    PROPERTIES,
    STORAGE,
    WARNING,
    ANIMAL_FEEDING,
    COMPANY,
    COUNTRY_OF_ORIGIN
}
