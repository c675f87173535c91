/*
 * Pairs one product description text with its type and maps that type to a string resource for its
 * section title. The expanded flag is mutable state that lives beside the data fields.
 */
package app.product

import app.resources.ids.Strings
import cz.pelvalin.mobile.rossmann.products.model.ProductDescriptionType

data class DescriptionVo(
        val productDescriptionType: ProductDescriptionType,
        val description: String
) {

    /**
     * Starts true. Because it is declared in the body rather than the constructor, the generated
     * equals, hashCode, toString and copy ignore it, so a copy starts expanded again.
     */
    var isExpanded: Boolean = true

    /**
     * The when has no else branch, so as an expression it must cover every ProductDescriptionType;
     * adding a type means adding its title string here.
     */
    val titleRes: Int
        get() = when (productDescriptionType) {
            ProductDescriptionType.USAGE -> Strings.descriptionUsage
            ProductDescriptionType.COMPOSITION -> Strings.descriptionComposition
            ProductDescriptionType.ALLERGENS -> Strings.descriptionAllergens
            ProductDescriptionType.NUTRITIONAL_VALUES -> Strings.descriptionNutritionalValues
            ProductDescriptionType.PROPERTIES -> Strings.descriptionProperties
            ProductDescriptionType.STORAGE -> Strings.descriptionStorage
            ProductDescriptionType.WARNING -> Strings.descriptionWarning
            ProductDescriptionType.ANIMAL_FEEDING -> Strings.descriptionAnimalFeeding
            ProductDescriptionType.COMPANY -> Strings.descriptionCompany
            ProductDescriptionType.COUNTRY_OF_ORIGIN -> Strings.descriptionCountryOfOrigin
        }

}
